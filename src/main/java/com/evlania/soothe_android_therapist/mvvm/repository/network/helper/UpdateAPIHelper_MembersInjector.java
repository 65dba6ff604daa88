/*
 * Injects the mHttpClient member into an existing UpdateAPIHelper by calling the shared
 * BaseAPIHelper_MembersInjector routine. It does not construct or replace the helper itself.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAPIHelper_MembersInjector implements MembersInjector<UpdateAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public UpdateAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<UpdateAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new UpdateAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(UpdateAPIHelper instance) {
    // Each call gets a client from the provider anew, so with an unscoped binding every injection
    // may bring a distinct HttpClient.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
