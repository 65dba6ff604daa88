/*
 * Performs member injection on an InstantConfirmationAPIHelper that was created elsewhere. It
 * forwards an HttpClient from the stored provider to
 * BaseAPIHelper_MembersInjector.injectMHttpClient.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantConfirmationAPIHelper_MembersInjector implements MembersInjector<InstantConfirmationAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public InstantConfirmationAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<InstantConfirmationAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new InstantConfirmationAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(InstantConfirmationAPIHelper instance) {
    // The provider is called fresh on each injection. Whether the resulting client is shared with
    // other helpers or with earlier injections depends on its binding.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
