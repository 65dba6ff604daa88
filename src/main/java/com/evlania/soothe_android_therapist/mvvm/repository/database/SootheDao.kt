/*
 * Marks a Room data-access interface that declares no queries or updates.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database

import androidx.room.Dao

@Dao
interface SootheDao {
}
