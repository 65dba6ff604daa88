/*
 * Fills the mSootheRepository field of an existing GeofenceTransitionsIntentService with a
 * repository from a Provider, through the dagger.MembersInjector contract. The constructor or
 * create stores the Provider. Each injectMembers call then asks it for one value and hands it to
 * the static injectMSootheRepository, which does the field write.
 */
package com.evlania.soothe_android_therapist.service;

import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeofenceTransitionsIntentService_MembersInjector implements MembersInjector<GeofenceTransitionsIntentService> {
  private final Provider<SootheRepository> mSootheRepositoryProvider;

  public GeofenceTransitionsIntentService_MembersInjector(
      Provider<SootheRepository> mSootheRepositoryProvider) {
    this.mSootheRepositoryProvider = mSootheRepositoryProvider;
  }

  public static MembersInjector<GeofenceTransitionsIntentService> create(
      Provider<SootheRepository> mSootheRepositoryProvider) {
    return new GeofenceTransitionsIntentService_MembersInjector(mSootheRepositoryProvider);
  }

  @Override
  public void injectMembers(GeofenceTransitionsIntentService instance) {
    injectMSootheRepository(instance, mSootheRepositoryProvider.get());
  }

  // Static, so the field can be set without any Provider. It does a plain assignment, so null is
  // stored as given.
  public static void injectMSootheRepository(GeofenceTransitionsIntentService instance,
      SootheRepository mSootheRepository) {
    instance.mSootheRepository = mSootheRepository;
  }
}
