/*
 * Gives Dagger a factory for TherapistSettingsAPIHelper that delegates to
 * APIHelpersModule.provideTherapistSettingsAPIHelper. The factory passes in an HttpClient taken
 * from the stored provider.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.network.helper;

import com.evlania.soothe_android_therapist.mvvm.repository.network.core.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIHelpersModule_ProvideTherapistSettingsAPIHelperFactory implements Factory<TherapistSettingsAPIHelper> {
  private final APIHelpersModule module;

  private final Provider<HttpClient> clientProvider;

  public APIHelpersModule_ProvideTherapistSettingsAPIHelperFactory(APIHelpersModule module,
      Provider<HttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TherapistSettingsAPIHelper get() {
    // A fresh provider lookup and module call happen on every get(), so this class does not cache
    // or reuse helpers itself.
    return provideTherapistSettingsAPIHelper(module, clientProvider.get());
  }

  public static APIHelpersModule_ProvideTherapistSettingsAPIHelperFactory create(
      APIHelpersModule module, Provider<HttpClient> clientProvider) {
    // This static entry point only wires the module and provider together. No HttpClient is
    // requested until get() runs.
    return new APIHelpersModule_ProvideTherapistSettingsAPIHelperFactory(module, clientProvider);
  }

  public static TherapistSettingsAPIHelper provideTherapistSettingsAPIHelper(
      APIHelpersModule instance, HttpClient client) {
    // A null result from the module method makes checkNotNull throw a NullPointerException with
    // this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideTherapistSettingsAPIHelper(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
