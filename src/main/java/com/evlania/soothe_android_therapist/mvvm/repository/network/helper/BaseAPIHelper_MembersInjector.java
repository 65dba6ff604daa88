/*
 * Sets the mHttpClient field of a BaseAPIHelper or any subtype from a provider. The static
 * injectMHttpClient is also called by the factories and injectors for AppointmentAPIHelper and
 * BaseAPIHelper.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAPIHelper_MembersInjector implements MembersInjector<BaseAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public BaseAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<BaseAPIHelper> create(Provider<HttpClient> mHttpClientProvider) {
    return new BaseAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(BaseAPIHelper instance) {
    injectMHttpClient(instance, mHttpClientProvider.get());
  }

  public static void injectMHttpClient(BaseAPIHelper instance, HttpClient mHttpClient) {
    // The argument is stored as given, with no null check made here.
    instance.mHttpClient = mHttpClient;
  }
}
