/*
 * Injects members into an existing InstantBookingAPIHelper. It delegates to
 * BaseAPIHelper_MembersInjector.injectMHttpClient with an HttpClient supplied by the provider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantBookingAPIHelper_MembersInjector implements MembersInjector<InstantBookingAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public InstantBookingAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<InstantBookingAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new InstantBookingAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(InstantBookingAPIHelper instance) {
    // A new provider lookup happens on every call. Injecting the same instance twice can change
    // its client if the binding is unscoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
