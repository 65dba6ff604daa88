package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesAPIHelper_MembersInjector implements MembersInjector<MessagesAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public MessagesAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<MessagesAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new MessagesAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(MessagesAPIHelper instance) {
    // A fresh get() runs on each injection, so repeated injections share one client only if the
    // provider returns one.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
