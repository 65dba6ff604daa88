/*
 * Adapts NetworkModule.provideSootheRepository to the Factory interface, turning a Retrofit
 * instance from its provider into a SootheRepository. The static helper throws
 * NullPointerException if the module returns null.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSootheRepositoryFactory implements Factory<SootheRepository> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSootheRepositoryFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SootheRepository get() {
    // Resolving Retrofit here also resolves the OkHttpClient and application behind it, so the
    // first get builds that whole chain.
    return provideSootheRepository(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSootheRepositoryFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSootheRepositoryFactory(module, retrofitProvider);
  }

  public static SootheRepository provideSootheRepository(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSootheRepository(retrofit));
  }
}
