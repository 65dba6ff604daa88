package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationAPIHelper_Factory implements Factory<PushNotificationAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public PushNotificationAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public PushNotificationAPIHelper get() {
    // The object must exist before the injection call below, which is why construction precedes
    // it.
    PushNotificationAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static PushNotificationAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new PushNotificationAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static PushNotificationAPIHelper newInstance(HttpClient client) {
    return new PushNotificationAPIHelper(client);
  }
}
