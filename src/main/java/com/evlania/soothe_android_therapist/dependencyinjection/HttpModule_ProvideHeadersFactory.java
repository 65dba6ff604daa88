/*
 * Supplies okhttp3 Headers to the dependency graph by passing the application object, fetched from
 * its provider, to HttpModule.provideHeaders. get fetches the application again on each call. The
 * static provideHeaders rejects a null result, so a missing value fails when it is injected.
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
public final class HttpModule_ProvideHeadersFactory implements Factory<Headers> {
  private final HttpModule module;

  private final Provider<SootheApplication> appProvider;

  public HttpModule_ProvideHeadersFactory(HttpModule module,
      Provider<SootheApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Headers get() {
    return provideHeaders(module, appProvider.get());
  }

  public static HttpModule_ProvideHeadersFactory create(HttpModule module,
      Provider<SootheApplication> appProvider) {
    return new HttpModule_ProvideHeadersFactory(module, appProvider);
  }

  public static Headers provideHeaders(HttpModule instance, SootheApplication app) {
    // checkNotNull throws a NullPointerException carrying this message when the module method
    // returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideHeaders(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
