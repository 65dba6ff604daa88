/*
 * Performs member injection on an AWSAPIHelper that already exists. It delegates to
 * BaseAPIHelper_MembersInjector.injectMHttpClient with an HttpClient drawn from the provider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AWSAPIHelper_MembersInjector implements MembersInjector<AWSAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public AWSAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<AWSAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new AWSAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(AWSAPIHelper instance) {
    // The provider is called on every injection, so injecting twice can set a different client if
    // the binding is unscoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
