/*
 * Creates InstantBookingAPIHelper objects for Dagger. It constructs each one with an HttpClient
 * from clientProvider, then applies member injection through BaseAPIHelper_MembersInjector using a
 * client from mHttpClientProvider. Both providers are queried once per get().
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantBookingAPIHelper_Factory implements Factory<InstantBookingAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Feeds only the member-injection step. Depending on how it is bound, it may return a different
   * client from clientProvider.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public InstantBookingAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public InstantBookingAPIHelper get() {
    InstantBookingAPIHelper instance = newInstance(clientProvider.get());
    // Runs on the fully constructed helper, so constructor logic cannot depend on this value.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static InstantBookingAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new InstantBookingAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static InstantBookingAPIHelper newInstance(HttpClient client) {
    // Bypasses member injection. Callers using it directly must inject members afterwards.
    return new InstantBookingAPIHelper(client);
  }
}
