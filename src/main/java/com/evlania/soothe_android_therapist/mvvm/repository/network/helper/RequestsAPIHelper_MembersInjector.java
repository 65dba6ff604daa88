package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestsAPIHelper_MembersInjector implements MembersInjector<RequestsAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public RequestsAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<RequestsAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new RequestsAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(RequestsAPIHelper instance) {
    // Each call queries the provider again, so repeated injections may receive different clients
    // depending on provider scoping.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
