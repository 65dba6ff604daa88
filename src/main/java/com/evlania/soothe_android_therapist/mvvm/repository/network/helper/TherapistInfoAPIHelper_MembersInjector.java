package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TherapistInfoAPIHelper_MembersInjector implements MembersInjector<TherapistInfoAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistInfoAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<TherapistInfoAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistInfoAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(TherapistInfoAPIHelper instance) {
    // The provider is queried on each injection, so whether helpers share a client depends
    // entirely on the provider.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
