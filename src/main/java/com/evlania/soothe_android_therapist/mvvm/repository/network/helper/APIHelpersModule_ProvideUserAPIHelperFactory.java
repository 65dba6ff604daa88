/*
 * Produces UserAPIHelper instances for Dagger through APIHelpersModule.provideUserAPIHelper. The
 * HttpClient it passes comes from the provider given at construction.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIHelpersModule_ProvideUserAPIHelperFactory implements Factory<UserAPIHelper> {
  private final APIHelpersModule module;

  private final Provider<HttpClient> clientProvider;

  public APIHelpersModule_ProvideUserAPIHelperFactory(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserAPIHelper get() {
    // Both the client lookup and the module call repeat on each invocation. Sharing of instances
    // is left to the provider and module.
    return provideUserAPIHelper(module, clientProvider.get());
  }

  public static APIHelpersModule_ProvideUserAPIHelperFactory create(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    return new APIHelpersModule_ProvideUserAPIHelperFactory(module, clientProvider);
  }

  public static UserAPIHelper provideUserAPIHelper(APIHelpersModule instance, HttpClient client) {
    // The module method must not return null. If it does, checkNotNull throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserAPIHelper(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
