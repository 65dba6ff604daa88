/*
 * Adapts NetworkModule.provideHttpClient to the Factory interface, combining an OkHttpClient and a
 * Headers value from two providers into one HttpClient. The static helper calls the module and
 * throws NullPointerException if it returns null.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Headers> headersProvider;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Headers> headersProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public HttpClient get() {
    // Both dependencies are resolved before the module call. In the component both providers are
    // memoized, so this HttpClient wraps the same OkHttpClient that Retrofit gets.
    return provideHttpClient(module, httpClientProvider.get(), headersProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Headers> headersProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, httpClientProvider, headersProvider);
  }

  public static HttpClient provideHttpClient(NetworkModule instance, OkHttpClient httpClient,
      Headers headers) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(httpClient, headers));
  }
}
