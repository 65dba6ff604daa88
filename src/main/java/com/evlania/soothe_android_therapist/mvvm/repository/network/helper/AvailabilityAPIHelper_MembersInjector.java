/*
 * Injects members into an AvailabilityAPIHelper that already exists. It forwards a
 * provider-supplied HttpClient to BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailabilityAPIHelper_MembersInjector implements MembersInjector<AvailabilityAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public AvailabilityAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<AvailabilityAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new AvailabilityAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(AvailabilityAPIHelper instance) {
    // The provider is consulted on every call. Injecting the same instance again may therefore
    // replace its client with a different one when the binding is unscoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
