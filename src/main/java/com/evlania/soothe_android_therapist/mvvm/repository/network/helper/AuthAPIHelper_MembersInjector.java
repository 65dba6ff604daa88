/*
 * Performs member injection on an existing AuthAPIHelper. The HttpClient from the stored provider
 * is forwarded to BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthAPIHelper_MembersInjector implements MembersInjector<AuthAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public AuthAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<AuthAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new AuthAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(AuthAPIHelper instance) {
    // A new provider call happens on each injection. Whether that client is shared with other
    // helpers depends on the provider's binding.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
