/*
 * Adapts NetworkModule.provideHeaders to the Factory interface: get resolves the application from
 * its provider and passes it to the module through the static helper. The helper throws
 * NullPointerException if the module returns null Headers.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.SootheApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Headers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHeadersFactory implements Factory<Headers> {
  private final NetworkModule module;

  private final Provider<SootheApplication> appProvider;

  public NetworkModule_ProvideHeadersFactory(NetworkModule module,
      Provider<SootheApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Headers get() {
    // The application is fetched on every get; the component's DoubleCheck wrapper makes sure this
    // runs only once.
    return provideHeaders(module, appProvider.get());
  }

  public static NetworkModule_ProvideHeadersFactory create(NetworkModule module,
      Provider<SootheApplication> appProvider) {
    return new NetworkModule_ProvideHeadersFactory(module, appProvider);
  }

  public static Headers provideHeaders(NetworkModule instance, SootheApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaders(app));
  }
}
