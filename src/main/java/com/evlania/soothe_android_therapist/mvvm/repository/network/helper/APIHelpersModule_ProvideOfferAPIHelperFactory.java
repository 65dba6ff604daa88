/*
 * Supplies an AppointmentAPIHelper by passing an HttpClient, taken from its provider at each get,
 * to the provideOfferAPIHelper method of the APIHelpersModule instance that the factory holds.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIHelpersModule_ProvideOfferAPIHelperFactory implements Factory<AppointmentAPIHelper> {
  private final APIHelpersModule module;

  private final Provider<HttpClient> clientProvider;

  public APIHelpersModule_ProvideOfferAPIHelperFactory(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppointmentAPIHelper get() {
    return provideOfferAPIHelper(module, clientProvider.get());
  }

  public static APIHelpersModule_ProvideOfferAPIHelperFactory create(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    return new APIHelpersModule_ProvideOfferAPIHelperFactory(module, clientProvider);
  }

  public static AppointmentAPIHelper provideOfferAPIHelper(APIHelpersModule instance,
      HttpClient client) {
    // A null return from the module method raises a NullPointerException through
    // checkNotNullFromProvides instead of reaching whoever asked for the helper.
    return Preconditions.checkNotNullFromProvides(instance.provideOfferAPIHelper(client));
  }
}
