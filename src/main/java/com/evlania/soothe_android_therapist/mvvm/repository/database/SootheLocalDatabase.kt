/*
 * Dagger module that opens the shared SootheDatabase when asked to provide itself, then exposes it
 * through sootheDatabaseInstance.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SootheLocalDatabase(
  private var context: Context
) {
  /**
   * Reading this before provideSootheDataRepository runs throws.
   */
  lateinit var sootheDatabaseInstance: SootheDatabase

  @Provides
  @Singleton
  fun provideSootheDataRepository():SootheLocalDatabase = this.also { createSootheDatabase() }

  private fun createSootheDatabase(){
    sootheDatabaseInstance = SootheDatabase.getInstance(context)
  }
}
