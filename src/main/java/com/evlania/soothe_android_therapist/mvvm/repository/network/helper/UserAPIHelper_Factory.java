/*
 * Produces UserAPIHelper objects. mHttpClientProvider feeds the constructor argument, and
 * mHttpClientProvider2 feeds the inherited mHttpClient member set after construction. Despite the
 * similar names, the two providers do different jobs, so swapping them changes which client
 * reaches which place.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAPIHelper_Factory implements Factory<UserAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  private final Provider<HttpClient> mHttpClientProvider2;

  public UserAPIHelper_Factory(Provider<HttpClient> mHttpClientProvider,
      Provider<HttpClient> mHttpClientProvider2) {
    this.mHttpClientProvider = mHttpClientProvider;
    this.mHttpClientProvider2 = mHttpClientProvider2;
  }

  @Override
  public UserAPIHelper get() {
    UserAPIHelper instance = newInstance(mHttpClientProvider.get());
    // The second provider is used only here, after the object exists, so this value replaces any
    // mHttpClient value already there.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider2.get());
    return instance;
  }

  public static UserAPIHelper_Factory create(Provider<HttpClient> mHttpClientProvider,
      Provider<HttpClient> mHttpClientProvider2) {
    return new UserAPIHelper_Factory(mHttpClientProvider, mHttpClientProvider2);
  }

  public static UserAPIHelper newInstance(HttpClient mHttpClient) {
    return new UserAPIHelper(mHttpClient);
  }
}
