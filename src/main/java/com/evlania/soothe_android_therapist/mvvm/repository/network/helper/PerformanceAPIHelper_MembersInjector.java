package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceAPIHelper_MembersInjector implements MembersInjector<PerformanceAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public PerformanceAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<PerformanceAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new PerformanceAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(PerformanceAPIHelper instance) {
    // mHttpClientProvider.get() is evaluated per call, so the client handed over depends on the
    // provider's scoping and may differ between instances.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
