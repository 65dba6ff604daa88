/*
 * Hands an HttpClient from the held provider to BaseAPIHelper_MembersInjector.injectMHttpClient
 * for a LocationBundleHelper that already exists, so the object is built elsewhere and only
 * receives its client here.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationBundleHelper_MembersInjector implements MembersInjector<LocationBundleHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public LocationBundleHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<LocationBundleHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new LocationBundleHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(LocationBundleHelper instance) {
    // The provider is queried on every call, so injecting into two objects may hand each a
    // different client, depending on how the provider is scoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
