/*
 * Sets the mHttpClient member on a UserAPIHelper that has already been created. It delegates the
 * actual write to BaseAPIHelper_MembersInjector.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAPIHelper_MembersInjector implements MembersInjector<UserAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public UserAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<UserAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new UserAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(UserAPIHelper instance) {
    // A new get() happens on every call, so injecting repeatedly may replace the client each time
    // unless the binding is scoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
