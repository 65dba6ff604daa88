package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TherapistNegotiationAPIHelper_MembersInjector implements MembersInjector<TherapistNegotiationAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistNegotiationAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<TherapistNegotiationAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistNegotiationAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(TherapistNegotiationAPIHelper instance) {
    // A new get() runs on each injection, so two helpers receive one shared client only if the
    // provider returns the same object every time.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
