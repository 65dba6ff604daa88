/*
 * Supplies ForgotPasswordAPIHelper objects to Dagger in two stages. First comes constructor
 * injection with an HttpClient from clientProvider. Then
 * BaseAPIHelper_MembersInjector.injectMHttpClient runs with a client from mHttpClientProvider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordAPIHelper_Factory implements Factory<ForgotPasswordAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  /**
   * Separate from clientProvider and used only for member injection. The two providers are not
   * guaranteed to return the same HttpClient.
   */
  private final Provider<HttpClient> mHttpClientProvider;

  public ForgotPasswordAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public ForgotPasswordAPIHelper get() {
    ForgotPasswordAPIHelper instance = newInstance(clientProvider.get());
    // This comes after construction because it needs the finished instance. The constructor
    // therefore never sees what it sets.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static ForgotPasswordAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new ForgotPasswordAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static ForgotPasswordAPIHelper newInstance(HttpClient client) {
    // Construction only. A helper obtained here has not been through member injection.
    return new ForgotPasswordAPIHelper(client);
  }
}
