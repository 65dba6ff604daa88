/*
 * Builds the HttpClient wrapper by handing an OkHttpClient and a set of Headers, each taken from
 * its own provider, to HttpModule.provideHttpClient. The static method can be called directly with
 * ready-made arguments, while get fetches both arguments first. A null result from the module is
 * turned into a NullPointerException.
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
public final class HttpModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Headers> headersProvider;

  public HttpModule_ProvideHttpClientFactory(HttpModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Headers> headersProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public HttpClient get() {
    // Both dependencies are fetched from their providers on every get call, so whether the same
    // instances recur depends on how those providers are scoped.
    return provideHttpClient(module, httpClientProvider.get(), headersProvider.get());
  }

  // Only stores the module and the providers; nothing is fetched or built until get is called.
  public static HttpModule_ProvideHttpClientFactory create(HttpModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<Headers> headersProvider) {
    return new HttpModule_ProvideHttpClientFactory(module, httpClientProvider, headersProvider);
  }

  public static HttpClient provideHttpClient(HttpModule instance, OkHttpClient httpClient,
      Headers headers) {
    return Preconditions.checkNotNull(instance.provideHttpClient(httpClient, headers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
