/*
 * Builds LocationBundleHelper objects for Dagger. It constructs each one with an HttpClient from
 * clientProvider, then runs BaseAPIHelper_MembersInjector.injectMHttpClient with a client from
 * mHttpClientProvider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationBundleHelper_Factory implements Factory<LocationBundleHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Used only for member injection. It is separate from clientProvider, and the two are not
   * guaranteed to yield the same HttpClient.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public LocationBundleHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public LocationBundleHelper get() {
    LocationBundleHelper instance = newInstance(clientProvider.get());
    // This step needs the finished instance, so it follows construction. The constructor cannot
    // rely on what it sets.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static LocationBundleHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new LocationBundleHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static LocationBundleHelper newInstance(HttpClient client) {
    // Construction only, with no member injection. A helper made here is incomplete until its
    // members are injected.
    return new LocationBundleHelper(client);
  }
}
