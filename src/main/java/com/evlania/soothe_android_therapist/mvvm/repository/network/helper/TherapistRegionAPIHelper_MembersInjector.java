package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TherapistRegionAPIHelper_MembersInjector implements MembersInjector<TherapistRegionAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistRegionAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<TherapistRegionAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistRegionAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(TherapistRegionAPIHelper instance) {
    // The provider is asked for a client on each call, so separate helpers share one only if the
    // provider always returns the same instance.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
