/*
 * Supplies an already-created IntentReceiver with its sootheRepository through
 * dagger.MembersInjector. The Provider taken by create or the constructor is read once per
 * injectMembers call. The value goes to the static injectSootheRepository, which performs the
 * assignment.
 */
package com.evlania.soothe_android_therapist.utility;

import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentReceiver_MembersInjector implements MembersInjector<IntentReceiver> {
  private final Provider<SootheRepository> sootheRepositoryProvider;

  public IntentReceiver_MembersInjector(Provider<SootheRepository> sootheRepositoryProvider) {
    this.sootheRepositoryProvider = sootheRepositoryProvider;
  }

  public static MembersInjector<IntentReceiver> create(
      Provider<SootheRepository> sootheRepositoryProvider) {
    return new IntentReceiver_MembersInjector(sootheRepositoryProvider);
  }

  @Override
  public void injectMembers(IntentReceiver instance) {
    // Calling injectMembers again re-reads the provider and replaces the field with whatever it
    // returns.
    injectSootheRepository(instance, sootheRepositoryProvider.get());
  }

  public static void injectSootheRepository(IntentReceiver instance,
      SootheRepository sootheRepository) {
    instance.sootheRepository = sootheRepository;
  }
}
