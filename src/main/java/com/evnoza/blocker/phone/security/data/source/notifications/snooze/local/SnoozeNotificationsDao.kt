/*
 * Room access object for the user_snooze_notifications table, where every batch write matches rows
 * by primary key.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evnoza.blocker.phone.security.data.entity.local.LocalUserSnoozeNotification
import kotlinx.coroutines.flow.Flow

@Dao
interface SnoozeNotificationsDao {
    /**
     * Uses Room's default ABORT strategy, so inserting a row whose primary key already exists
     * throws.
     */
    @Insert
    suspend fun insert(notifications: List<LocalUserSnoozeNotification>)

    /**
     * Entries with no matching row are skipped.
     */
    @Delete
    suspend fun delete(notifications: List<LocalUserSnoozeNotification>)

    /**
     * Changes only rows that already exist; entries without a matching row are not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(notifications: List<LocalUserSnoozeNotification>)

    /**
     * Room re-emits the full table whenever user_snooze_notifications changes, so collectors
     * always get the complete list.
     */
    @Query("SELECT * FROM user_snooze_notifications")
    fun getAll(): Flow<List<LocalUserSnoozeNotification>>
}
