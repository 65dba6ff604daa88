/*
 * Adapts NetworkModule.provideOkHttpClient to the Factory interface, passing the application from
 * its provider to the module. The static helper throws NullPointerException if the module returns
 * null.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.SootheApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SootheApplication> applicationProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<SootheApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get resolves the application and asks the module again; only the DoubleCheck wrapper in
    // the component turns this into one shared client.
    return provideOkHttpClient(module, applicationProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<SootheApplication> applicationProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, applicationProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      SootheApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application));
  }
}
