/*
 * Builds an HttpClient from an OkHttpClient and a set of OkHttp Headers, each fetched from its
 * provider on every get call. newInstance does the construction and can be called directly with
 * ready values.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public final class HttpClient_Factory implements Factory<HttpClient> {
  private final Provider<OkHttpClient> mHttpClientProvider;

  private final Provider<Headers> mHeadersProvider;

  public HttpClient_Factory(Provider<OkHttpClient> mHttpClientProvider,
      Provider<Headers> mHeadersProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
    this.mHeadersProvider = mHeadersProvider;
  }

  @Override
  public HttpClient get() {
    // Nothing here caches the result, so each get builds a new HttpClient.
    return newInstance(mHttpClientProvider.get(), mHeadersProvider.get());
  }

  public static HttpClient_Factory create(Provider<OkHttpClient> mHttpClientProvider,
      Provider<Headers> mHeadersProvider) {
    return new HttpClient_Factory(mHttpClientProvider, mHeadersProvider);
  }

  public static HttpClient newInstance(OkHttpClient mHttpClient, Headers mHeaders) {
    return new HttpClient(mHttpClient, mHeaders);
  }
}
