package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TherapistNegotiationAPIHelper_Factory implements Factory<TherapistNegotiationAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistNegotiationAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public TherapistNegotiationAPIHelper get() {
    TherapistNegotiationAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static TherapistNegotiationAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistNegotiationAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  /**
   * Constructs only; the injectMHttpClient step that get() adds afterwards is not performed here.
   */
  public static TherapistNegotiationAPIHelper newInstance(HttpClient client) {
    return new TherapistNegotiationAPIHelper(client);
  }
}
