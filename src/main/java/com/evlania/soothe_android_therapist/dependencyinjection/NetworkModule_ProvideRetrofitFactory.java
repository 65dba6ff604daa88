/*
 * Adapts NetworkModule.provideRetrofit to the Factory interface, building Retrofit from an
 * OkHttpClient supplied by a provider. The static helper throws NullPointerException if the module
 * returns null.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // In the component the OkHttpClient provider is memoized, so Retrofit and HttpClient share one
    // client.
    return provideRetrofit(module, httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, httpClientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(httpClient));
  }
}
