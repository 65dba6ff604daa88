/*
 * Creates an AppointmentAPIHelper in two steps. It constructs the helper with one HttpClient, then
 * assigns the mHttpClient field inherited from BaseAPIHelper, using BaseAPIHelper_MembersInjector
 * and a second HttpClient. The two providers are queried separately, so the constructor argument
 * and the field may receive different objects.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentAPIHelper_Factory implements Factory<AppointmentAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public AppointmentAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public AppointmentAPIHelper get() {
    AppointmentAPIHelper instance = newInstance(clientProvider.get());
    // This can only run once the object exists, so code inside the constructor never sees the
    // value assigned here.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static AppointmentAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new AppointmentAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static AppointmentAPIHelper newInstance(HttpClient client) {
    return new AppointmentAPIHelper(client);
  }
}
