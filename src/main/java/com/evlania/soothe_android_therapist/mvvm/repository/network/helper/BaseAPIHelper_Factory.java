/*
 * Creates a BaseAPIHelper by passing one HttpClient to its constructor and then setting its
 * mHttpClient field with another, through BaseAPIHelper_MembersInjector. Each get queries both
 * providers, so a fresh helper is built per call.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseAPIHelper_Factory implements Factory<BaseAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  private final Provider<HttpClient> memberHttpClientProvider;

  public BaseAPIHelper_Factory(Provider<HttpClient> mHttpClientProvider,
      Provider<HttpClient> memberHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
    this.memberHttpClientProvider = memberHttpClientProvider;
  }

  @Override
  public BaseAPIHelper get() {
    BaseAPIHelper instance = newInstance(mHttpClientProvider.get());
    // Field assignment comes second because it needs the constructed object; the two providers may
    // hand back different HttpClient objects for the constructor and the field.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, memberHttpClientProvider.get());
    return instance;
  }

  public static BaseAPIHelper_Factory create(Provider<HttpClient> mHttpClientProvider,
      Provider<HttpClient> memberHttpClientProvider) {
    return new BaseAPIHelper_Factory(mHttpClientProvider, memberHttpClientProvider);
  }

  public static BaseAPIHelper newInstance(HttpClient mHttpClient) {
    return new BaseAPIHelper(mHttpClient);
  }
}
