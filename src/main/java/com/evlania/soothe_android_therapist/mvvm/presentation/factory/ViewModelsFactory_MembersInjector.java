/*
 * Fills four fields of an already built ViewModelsFactory from Dagger providers: the local
 * database, the network repository, a coroutine dispatcher and the appointment API helper. A
 * caller builds the injector once through create, which keeps the four providers. It then calls
 * injectMembers on each factory instance; that call pulls one value from every provider at that
 * moment and hands it to the matching static setter. The static setters can also be called on
 * their own to set a single field.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.factory;

import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase;
import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper;
import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ViewModelsFactory_MembersInjector implements MembersInjector<ViewModelsFactory> {
  /**
   * The providers are held rather than their values, so each injectMembers call asks them afresh
   * instead of reusing a value taken at construction.
   */
  private final Provider<SootheLocalDatabase> mSootheLocalDatabaseProvider;

  private final Provider<SootheRepository> mSootheRepositoryProvider;

  private final Provider<CoroutineDispatcher> mCoroutineDispatcherProvider;

  private final Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider;

  public ViewModelsFactory_MembersInjector(
      Provider<SootheLocalDatabase> mSootheLocalDatabaseProvider,
      Provider<SootheRepository> mSootheRepositoryProvider,
      Provider<CoroutineDispatcher> mCoroutineDispatcherProvider,
      Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider) {
    this.mSootheLocalDatabaseProvider = mSootheLocalDatabaseProvider;
    this.mSootheRepositoryProvider = mSootheRepositoryProvider;
    this.mCoroutineDispatcherProvider = mCoroutineDispatcherProvider;
    this.mAppointmentAPIHelperProvider = mAppointmentAPIHelperProvider;
  }

  public static MembersInjector<ViewModelsFactory> create(
      Provider<SootheLocalDatabase> mSootheLocalDatabaseProvider,
      Provider<SootheRepository> mSootheRepositoryProvider,
      Provider<CoroutineDispatcher> mCoroutineDispatcherProvider,
      Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider) {
    return new ViewModelsFactory_MembersInjector(mSootheLocalDatabaseProvider, mSootheRepositoryProvider, mCoroutineDispatcherProvider, mAppointmentAPIHelperProvider);
  }

  @Override
  public void injectMembers(ViewModelsFactory instance) {
    // Fields are set in this fixed order, so if a later provider throws, the earlier fields of the
    // instance have already been assigned.
    injectMSootheLocalDatabase(instance, mSootheLocalDatabaseProvider.get());
    injectMSootheRepository(instance, mSootheRepositoryProvider.get());
    injectMCoroutineDispatcher(instance, mCoroutineDispatcherProvider.get());
    injectMAppointmentAPIHelper(instance, mAppointmentAPIHelperProvider.get());
  }

  public static void injectMSootheLocalDatabase(ViewModelsFactory instance,
      SootheLocalDatabase mSootheLocalDatabase) {
    // The field is assigned directly, so it must not be private in ViewModelsFactory, or this
    // class in the same package could not reach it.
    instance.mSootheLocalDatabase = mSootheLocalDatabase;
  }

  public static void injectMSootheRepository(ViewModelsFactory instance,
      SootheRepository mSootheRepository) {
    instance.mSootheRepository = mSootheRepository;
  }

  public static void injectMCoroutineDispatcher(ViewModelsFactory instance,
      CoroutineDispatcher mCoroutineDispatcher) {
    instance.mCoroutineDispatcher = mCoroutineDispatcher;
  }

  public static void injectMAppointmentAPIHelper(ViewModelsFactory instance,
      AppointmentAPIHelper mAppointmentAPIHelper) {
    instance.mAppointmentAPIHelper = mAppointmentAPIHelper;
  }
}
