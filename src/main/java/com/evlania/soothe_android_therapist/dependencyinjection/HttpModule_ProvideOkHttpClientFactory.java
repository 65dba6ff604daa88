/*
 * Supplies an OkHttpClient by passing the application object from its provider to
 * HttpModule.provideOkHttpClient. get repeats this on every call, so whether a single client is
 * reused depends on the provider's scope or on the module. The static method rejects a null result
 * with a NullPointerException that names the cause.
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
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<SootheApplication> applicationProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<SootheApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, applicationProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module,
      Provider<SootheApplication> applicationProvider) {
    // Construction only keeps references, so the application is not requested until get runs.
    return new HttpModule_ProvideOkHttpClientFactory(module, applicationProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance,
      SootheApplication application) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
