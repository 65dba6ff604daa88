/*
 * Supplies a SootheDataRepository to the Dagger graph by asking a held module instance for one
 * through its provideSootheDataRepository method, and rejects a null result.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SootheDataRepository_ProvideSootheDataRepositoryFactory implements Factory<SootheDataRepository> {
  // The module whose provider method runs on every get call.
  private final SootheDataRepository module;

  public SootheDataRepository_ProvideSootheDataRepositoryFactory(SootheDataRepository module) {
    this.module = module;
  }

  @Override
  public SootheDataRepository get() {
    return provideSootheDataRepository(module);
  }

  public static SootheDataRepository_ProvideSootheDataRepositoryFactory create(
      SootheDataRepository module) {
    return new SootheDataRepository_ProvideSootheDataRepositoryFactory(module);
  }

  public static SootheDataRepository provideSootheDataRepository(SootheDataRepository instance) {
    // The provider runs again on each call, because nothing here caches the result. A null return
    // throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSootheDataRepository());
  }
}
