/*
 * Supplies TherapistRegionAPIHelper objects to Dagger by forwarding to
 * APIHelpersModule.provideTherapistRegionAPIHelper. The HttpClient comes from the injected
 * provider. The module instance is held for the factory's lifetime, and each get() call runs the
 * module method again.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIHelpersModule_ProvideTherapistRegionAPIHelperFactory implements Factory<TherapistRegionAPIHelper> {
  private final APIHelpersModule module;

  private final Provider<HttpClient> clientProvider;

  public APIHelpersModule_ProvideTherapistRegionAPIHelperFactory(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TherapistRegionAPIHelper get() {
    // The client is fetched here rather than in the constructor, so it is resolved only when a
    // helper is requested. Whether repeated calls share it depends on the provider's binding.
    return provideTherapistRegionAPIHelper(module, clientProvider.get());
  }

  public static APIHelpersModule_ProvideTherapistRegionAPIHelperFactory create(
      APIHelpersModule module, Provider<HttpClient> clientProvider) {
    return new APIHelpersModule_ProvideTherapistRegionAPIHelperFactory(module, clientProvider);
  }

  public static TherapistRegionAPIHelper provideTherapistRegionAPIHelper(APIHelpersModule instance,
      HttpClient client) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message. That stops a missing helper from reaching injection sites.
    return Preconditions.checkNotNull(instance.provideTherapistRegionAPIHelper(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
