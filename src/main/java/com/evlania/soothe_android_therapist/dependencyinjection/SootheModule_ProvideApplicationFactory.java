/*
 * Adapts SootheModule.provideApplication to the Factory interface: get calls the module through
 * the static helper, which throws NullPointerException if it returns null. Several network
 * providers depend on this factory.
 */
package com.evlania.soothe_android_therapist.dependencyinjection;

import com.evlania.soothe_android_therapist.SootheApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SootheModule_ProvideApplicationFactory implements Factory<SootheApplication> {
  private final SootheModule module;

  public SootheModule_ProvideApplicationFactory(SootheModule module) {
    this.module = module;
  }

  @Override
  public SootheApplication get() {
    return provideApplication(module);
  }

  public static SootheModule_ProvideApplicationFactory create(SootheModule module) {
    return new SootheModule_ProvideApplicationFactory(module);
  }

  public static SootheApplication provideApplication(SootheModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
