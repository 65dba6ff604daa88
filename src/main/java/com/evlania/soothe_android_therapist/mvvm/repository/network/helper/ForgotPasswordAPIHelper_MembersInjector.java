/*
 * Completes member injection for an existing ForgotPasswordAPIHelper. It passes an HttpClient from
 * the stored provider to BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordAPIHelper_MembersInjector implements MembersInjector<ForgotPasswordAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public ForgotPasswordAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<ForgotPasswordAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new ForgotPasswordAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordAPIHelper instance) {
    // The provider is asked each time, so the client set here is not tied to earlier injections
    // unless the binding is scoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
