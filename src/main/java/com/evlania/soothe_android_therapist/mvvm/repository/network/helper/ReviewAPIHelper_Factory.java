package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewAPIHelper_Factory implements Factory<ReviewAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public ReviewAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public ReviewAPIHelper get() {
    // Construction precedes injection because injectMHttpClient needs the instance it works on.
    ReviewAPIHelper instance = newInstance(clientProvider.get());
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static ReviewAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new ReviewAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static ReviewAPIHelper newInstance(HttpClient client) {
    return new ReviewAPIHelper(client);
  }
}
