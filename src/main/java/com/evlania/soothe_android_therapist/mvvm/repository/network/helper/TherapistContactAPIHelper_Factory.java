package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TherapistContactAPIHelper_Factory implements Factory<TherapistContactAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistContactAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public TherapistContactAPIHelper get() {
    TherapistContactAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static TherapistContactAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistContactAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  /**
   * Runs only the constructor; the injectMHttpClient step is left to get() or to a members
   * injector.
   */
  public static TherapistContactAPIHelper newInstance(HttpClient client) {
    return new TherapistContactAPIHelper(client);
  }
}
