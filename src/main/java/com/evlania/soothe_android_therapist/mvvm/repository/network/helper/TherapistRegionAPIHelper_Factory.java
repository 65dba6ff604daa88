package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TherapistRegionAPIHelper_Factory implements Factory<TherapistRegionAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistRegionAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public TherapistRegionAPIHelper get() {
    // Construction must run first since the injection step below operates on this existing
    // instance.
    TherapistRegionAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static TherapistRegionAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistRegionAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static TherapistRegionAPIHelper newInstance(HttpClient client) {
    return new TherapistRegionAPIHelper(client);
  }
}
