/*
 * Creates AWSAPIHelper objects for Dagger in two steps. First it calls the constructor with one
 * HttpClient, then it passes a second HttpClient to
 * BaseAPIHelper_MembersInjector.injectMHttpClient. Both providers are queried on every get().
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AWSAPIHelper_Factory implements Factory<AWSAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Serves only the member-injection step, apart from clientProvider. The two may or may not yield
   * the same HttpClient, depending on how they are bound.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public AWSAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public AWSAPIHelper get() {
    AWSAPIHelper instance = newInstance(clientProvider.get());
    // Member injection runs after the constructor returns, so constructor code cannot depend on
    // what this call sets.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static AWSAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new AWSAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static AWSAPIHelper newInstance(HttpClient client) {
    // Runs the constructor alone. Anyone calling this directly must also perform member injection.
    return new AWSAPIHelper(client);
  }
}
