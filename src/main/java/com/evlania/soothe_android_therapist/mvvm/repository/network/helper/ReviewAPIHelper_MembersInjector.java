package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewAPIHelper_MembersInjector implements MembersInjector<ReviewAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public ReviewAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<ReviewAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new ReviewAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(ReviewAPIHelper instance) {
    // The provider is consulted on every injection, so clients are shared only if the provider
    // returns one instance.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
