/*
 * Adapts NetworkModule.provideCoroutineDispatcher to the Factory interface. get delegates to the
 * static helper, which calls the module and throws NullPointerException if the module returns
 * null. Nothing is cached here; the component adds caching with DoubleCheck.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final NetworkModule module;

  public NetworkModule_ProvideCoroutineDispatcherFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static NetworkModule_ProvideCoroutineDispatcherFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCoroutineDispatcherFactory(module);
  }

  // Static so callers can get the dispatcher from a module directly, without a factory instance.
  public static CoroutineDispatcher provideCoroutineDispatcher(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
