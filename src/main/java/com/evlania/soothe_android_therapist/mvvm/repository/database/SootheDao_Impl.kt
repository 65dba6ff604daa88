package com.evlania.soothe_android_therapist.mvvm.repository.database

import androidx.room.RoomDatabase
import kotlin.collections.List
import kotlin.reflect.KClass

/**
 * Room's implementation of SootheDao, which declares no queries, so it only holds the database.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SootheDao_Impl(
  __db: RoomDatabase,
) : SootheDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
