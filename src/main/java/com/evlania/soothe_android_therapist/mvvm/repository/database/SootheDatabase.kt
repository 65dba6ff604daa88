/*
 * Defines the Room database that holds the FAQItem entity at schema version 1. It hands out one
 * shared instance per process through a lazily built, double-checked singleton.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem

@Database(entities = [FAQItem::class], version = 1)
abstract class SootheDatabase : RoomDatabase() {

  abstract fun sootheDaoImpl(): SootheDao

  companion object {
    /**
     * Volatile, so a thread that reads outside the lock sees an instance another thread has
     * published.
     */
    @Volatile
    private var instance: SootheDatabase? = null

    fun getInstance(context: Context): SootheDatabase {
      return instance ?: synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a database.
        instance ?: Room.databaseBuilder(
          context,
          SootheDatabase::class.java,
          "sample_database"
        ).build().also { instance = it }
      }
    }
  }
}
