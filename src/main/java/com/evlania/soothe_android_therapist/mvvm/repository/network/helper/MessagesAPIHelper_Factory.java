package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesAPIHelper_Factory implements Factory<MessagesAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public MessagesAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public MessagesAPIHelper get() {
    // Construction has to come first because the injection step below needs an existing instance
    // to work on.
    MessagesAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static MessagesAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new MessagesAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static MessagesAPIHelper newInstance(HttpClient client) {
    return new MessagesAPIHelper(client);
  }
}
