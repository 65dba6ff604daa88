package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TherapistInfoAPIHelper_Factory implements Factory<TherapistInfoAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistInfoAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public TherapistInfoAPIHelper get() {
    // The instance must exist before the injection call that follows, so the order cannot be
    // swapped.
    TherapistInfoAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static TherapistInfoAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistInfoAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static TherapistInfoAPIHelper newInstance(HttpClient client) {
    return new TherapistInfoAPIHelper(client);
  }
}
