/*
 * Builds AuthAPIHelper objects for Dagger. Each one is constructed with an HttpClient from
 * clientProvider, and member injection through BaseAPIHelper_MembersInjector then supplies a
 * client from mHttpClientProvider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthAPIHelper_Factory implements Factory<AuthAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Used only for member injection. It is separate from the constructor's provider, and the two
   * are not guaranteed to return the same client.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public AuthAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public AuthAPIHelper get() {
    AuthAPIHelper instance = newInstance(clientProvider.get());
    // This must follow construction, because it operates on the finished instance.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static AuthAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new AuthAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static AuthAPIHelper newInstance(HttpClient client) {
    // Skips member injection, so a helper made here lacks whatever get() injects afterwards.
    return new AuthAPIHelper(client);
  }
}
