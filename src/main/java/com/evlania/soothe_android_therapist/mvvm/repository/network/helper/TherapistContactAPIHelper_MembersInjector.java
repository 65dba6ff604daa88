package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TherapistContactAPIHelper_MembersInjector implements MembersInjector<TherapistContactAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistContactAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<TherapistContactAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistContactAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(TherapistContactAPIHelper instance) {
    // mHttpClientProvider.get() runs on each call, so separate helpers share a client only if the
    // provider always returns the same one.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
