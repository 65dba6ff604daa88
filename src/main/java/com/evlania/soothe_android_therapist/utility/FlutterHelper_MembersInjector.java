/*
 * Sets the httpClient field of an already-created FlutterHelper. create and the constructor keep a
 * Provider of HttpClient. injectMembers fetches one value from it per call and passes it to the
 * static injectHttpClient.
 */
package com.evlania.soothe_android_therapist.utility;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlutterHelper_MembersInjector implements MembersInjector<FlutterHelper> {
  private final Provider<HttpClient> httpClientProvider;

  public FlutterHelper_MembersInjector(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<FlutterHelper> create(Provider<HttpClient> httpClientProvider) {
    return new FlutterHelper_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(FlutterHelper instance) {
    injectHttpClient(instance, httpClientProvider.get());
  }

  // Only assigns the field, so it overwrites any earlier client, and null is stored as given.
  public static void injectHttpClient(FlutterHelper instance, HttpClient httpClient) {
    instance.httpClient = httpClient;
  }
}
