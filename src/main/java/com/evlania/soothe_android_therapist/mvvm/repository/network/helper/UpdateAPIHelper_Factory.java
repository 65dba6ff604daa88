/*
 * Builds UpdateAPIHelper objects. The constructor takes a client from httpClientProvider, and then
 * the inherited mHttpClient member is set from mHttpClientProvider. The two providers are kept
 * apart, so the constructor argument and the injected member can come from different bindings.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAPIHelper_Factory implements Factory<UpdateAPIHelper> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public UpdateAPIHelper_Factory(Provider<HttpClient> httpClientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.httpClientProvider = httpClientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public UpdateAPIHelper get() {
    UpdateAPIHelper instance = newInstance(httpClientProvider.get());
    // This must follow newInstance, because the member can only be set on an object that already
    // exists, and it overwrites any earlier mHttpClient value.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static UpdateAPIHelper_Factory create(Provider<HttpClient> httpClientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new UpdateAPIHelper_Factory(httpClientProvider, mHttpClientProvider);
  }

  public static UpdateAPIHelper newInstance(HttpClient httpClient) {
    return new UpdateAPIHelper(httpClient);
  }
}
