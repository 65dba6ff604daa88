package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationAPIHelper_MembersInjector implements MembersInjector<PushNotificationAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public PushNotificationAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<PushNotificationAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new PushNotificationAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(PushNotificationAPIHelper instance) {
    // The provider is asked anew for each injection, so different helpers receive the same client
    // only if the provider always returns one instance.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
