/*
 * Creates TherapistSettingsAPIHelper objects in two steps: the constructor receives one
 * HttpClient, then BaseAPIHelper_MembersInjector writes a second HttpClient into the mHttpClient
 * member. Each get() call asks each provider once. Whether the two clients are the same object
 * depends on how the providers are bound.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TherapistSettingsAPIHelper_Factory implements Factory<TherapistSettingsAPIHelper> {
  private final Provider<HttpClient> clientProvider;

  private final Provider<HttpClient> mHttpClientProvider;

  public TherapistSettingsAPIHelper_Factory(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    this.clientProvider = clientProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  @Override
  public TherapistSettingsAPIHelper get() {
    TherapistSettingsAPIHelper instance = newInstance(clientProvider.get());
    // Member injection runs only after construction has finished, so whatever it writes replaces
    // any value mHttpClient held before.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
    return instance;
  }

  public static TherapistSettingsAPIHelper_Factory create(Provider<HttpClient> clientProvider,
      Provider<HttpClient> mHttpClientProvider) {
    return new TherapistSettingsAPIHelper_Factory(clientProvider, mHttpClientProvider);
  }

  public static TherapistSettingsAPIHelper newInstance(HttpClient client) {
    return new TherapistSettingsAPIHelper(client);
  }
}
