package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestsAPIHelper_Factory implements Factory<RequestsAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public RequestsAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public RequestsAPIHelper get() {
    RequestsAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static RequestsAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new RequestsAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  /**
   * Plain constructor call; unlike get(), it runs no injectMHttpClient step afterwards.
   */
  public static RequestsAPIHelper newInstance(HttpClient client) {
    return new RequestsAPIHelper(client);
  }
}
