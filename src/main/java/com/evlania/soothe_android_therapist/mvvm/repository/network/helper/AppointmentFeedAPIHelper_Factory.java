/*
 * Creates AppointmentFeedAPIHelper objects for Dagger. It constructs each one with an HttpClient
 * from clientProvider, then runs BaseAPIHelper_MembersInjector.injectMHttpClient with a client
 * from mHttpClientProvider. The constructor always runs before member injection.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentFeedAPIHelper_Factory implements Factory<AppointmentFeedAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * A separate provider for the member-injection step. It may or may not yield the same client as
   * clientProvider.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public AppointmentFeedAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public AppointmentFeedAPIHelper get() {
    AppointmentFeedAPIHelper instance = newInstance(clientProvider.get());
    // Runs after construction, so anything this call sets is not yet present while the constructor
    // executes.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static AppointmentFeedAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new AppointmentFeedAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static AppointmentFeedAPIHelper newInstance(HttpClient client) {
    // Constructor only, with no member injection. Callers using this directly have to inject
    // members afterwards.
    return new AppointmentFeedAPIHelper(client);
  }
}
