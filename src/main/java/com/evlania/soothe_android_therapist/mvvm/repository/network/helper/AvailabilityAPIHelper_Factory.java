/*
 * Makes AvailabilityAPIHelper objects for Dagger. Each get() constructs the helper with an
 * HttpClient from clientProvider, then hands another HttpClient from mHttpClientProvider to
 * BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailabilityAPIHelper_Factory implements Factory<AvailabilityAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Dedicated to the member-injection step. Its client and the constructor's client may differ
   * unless both bindings resolve to one instance.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public AvailabilityAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public AvailabilityAPIHelper get() {
    AvailabilityAPIHelper instance = newInstance(clientProvider.get());
    // Member injection comes second, so the constructor cannot read anything this sets.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static AvailabilityAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new AvailabilityAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static AvailabilityAPIHelper newInstance(HttpClient client) {
    // Plain construction with no member injection. Direct callers must inject members themselves.
    return new AvailabilityAPIHelper(client);
  }
}
