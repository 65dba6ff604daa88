/*
 * Dagger module whose provider fills the lateinit database field from SootheDatabase.getInstance,
 * then returns this same object as the singleton repository.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SootheDataRepository(private var context: Context) {
    /**
     * Stays unset until provideSootheDataRepository runs.
     */
    lateinit var sootheDatabaseInstance: SootheDatabase

    @Provides
    @Singleton
    fun provideSootheDataRepository(): SootheDataRepository {
        createSootheDatabase()
        return this
    }

    private fun createSootheDatabase() {
        sootheDatabaseInstance = SootheDatabase.getInstance(context)
    }
}
