/*
 * Injects members into an existing AppointmentFeedAPIHelper. It passes an HttpClient from the
 * stored provider to BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentFeedAPIHelper_MembersInjector implements MembersInjector<AppointmentFeedAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public AppointmentFeedAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<AppointmentFeedAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new AppointmentFeedAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(AppointmentFeedAPIHelper instance) {
    // Each call asks the provider again. Repeated injection on the same instance can therefore
    // supply a different HttpClient when the binding is unscoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
