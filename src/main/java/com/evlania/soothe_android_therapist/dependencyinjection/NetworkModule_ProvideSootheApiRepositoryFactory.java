/*
 * Supplies SootheApiRepository instances to Dagger: get() takes a Retrofit from the injected
 * provider and passes it to NetworkModule.provideSootheApiRepository. The static helper wraps that
 * call in checkNotNullFromProvides, so a null from the module throws instead of entering the
 * graph.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSootheApiRepositoryFactory implements Factory<SootheApiRepository> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSootheApiRepositoryFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SootheApiRepository get() {
    // A new Retrofit is requested from the provider on each call and nothing is cached here, so
    // any reuse of instances depends on the provider passed to create.
    return provideSootheApiRepository(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSootheApiRepositoryFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSootheApiRepositoryFactory(module, retrofitProvider);
  }

  public static SootheApiRepository provideSootheApiRepository(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSootheApiRepository(retrofit));
  }
}
