/*
 * Injects the mHttpClient field of an existing AppointmentAPIHelper by reusing the static setter
 * of BaseAPIHelper_MembersInjector, because the field belongs to the base type. The provider is
 * queried on each injectMembers call.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentAPIHelper_MembersInjector implements MembersInjector<AppointmentAPIHelper> {
  private final Provider<HttpClient> mHttpClientProvider;

  public AppointmentAPIHelper_MembersInjector(Provider<HttpClient> mHttpClientProvider) {
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<AppointmentAPIHelper> create(
      Provider<HttpClient> mHttpClientProvider) {
    return new AppointmentAPIHelper_MembersInjector(mHttpClientProvider);
  }

  @Override
  public void injectMembers(AppointmentAPIHelper instance) {
    // Only the base-class field is injected, and no field declared on AppointmentAPIHelper itself
    // is touched.
    BaseAPIHelper_MembersInjector.injectMHttpClient(instance, mHttpClientProvider.get());
  }
}
