/*
 * Produces InstantConfirmationAPIHelper objects for Dagger. Each get() builds the helper with an
 * HttpClient from clientProvider, then completes it by passing a client from mHttpClientProvider
 * to BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantConfirmationAPIHelper_Factory implements Factory<InstantConfirmationAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Serves the member-injection step only. It may or may not resolve to the same HttpClient that
   * the constructor receives.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public InstantConfirmationAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public InstantConfirmationAPIHelper get() {
    InstantConfirmationAPIHelper instance = newInstance(clientProvider.get());
    // Member injection happens after the constructor returns, so the constructor cannot use what
    // this sets.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static InstantConfirmationAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new InstantConfirmationAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static InstantConfirmationAPIHelper newInstance(HttpClient client) {
    // Performs construction without member injection. Direct callers must finish the instance
    // themselves.
    return new InstantConfirmationAPIHelper(client);
  }
}
