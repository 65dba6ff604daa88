package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceAPIHelper_Factory implements Factory<PerformanceAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public PerformanceAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public PerformanceAPIHelper get() {
    PerformanceAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static PerformanceAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new PerformanceAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  /**
   * Skips the injectMHttpClient step that get() performs; callers using this alone get only
   * constructor injection.
   */
  public static PerformanceAPIHelper newInstance(HttpClient client) {
    return new PerformanceAPIHelper(client);
  }
}
