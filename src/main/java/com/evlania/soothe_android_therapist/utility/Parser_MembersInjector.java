/*
 * Injects a SootheRepository into the mSootheRepository field of an existing Parser. The stored
 * Provider is queried on each injectMembers call and its result is handed to the static
 * injectMSootheRepository. The field is therefore set only after the Parser has been constructed.
 */
package com.evlania.soothe_android_therapist.utility;

import com.evlania.soothe_android_therapist.mvvm.repository.network.retrofit.SootheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Parser_MembersInjector implements MembersInjector<Parser> {
  private final Provider<SootheRepository> mSootheRepositoryProvider;

  public Parser_MembersInjector(Provider<SootheRepository> mSootheRepositoryProvider) {
    this.mSootheRepositoryProvider = mSootheRepositoryProvider;
  }

  public static MembersInjector<Parser> create(
      Provider<SootheRepository> mSootheRepositoryProvider) {
    return new Parser_MembersInjector(mSootheRepositoryProvider);
  }

  @Override
  public void injectMembers(Parser instance) {
    injectMSootheRepository(instance, mSootheRepositoryProvider.get());
  }

  // Callable directly with a repository in hand. It does a plain field write with no null check.
  public static void injectMSootheRepository(Parser instance,
      SootheRepository mSootheRepository) {
    instance.mSootheRepository = mSootheRepository;
  }
}
