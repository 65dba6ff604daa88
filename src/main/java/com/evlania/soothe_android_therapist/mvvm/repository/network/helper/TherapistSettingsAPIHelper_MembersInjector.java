/*
 * Fills the mHttpClient member of a TherapistSettingsAPIHelper that already exists. It reuses the
 * same BaseAPIHelper_MembersInjector step that the factory applies after construction.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TherapistSettingsAPIHelper_MembersInjector implements MembersInjector<TherapistSettingsAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistSettingsAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<TherapistSettingsAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistSettingsAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(TherapistSettingsAPIHelper instance) {
    // The provider is asked again on every injectMembers call, so injecting the same instance
    // twice may swap in a different client if the binding is unscoped.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
