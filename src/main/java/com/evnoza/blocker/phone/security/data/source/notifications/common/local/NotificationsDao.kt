/*
 * Declares the DAO over LocalUserNotification rows: batch insert, delete and update, a Flow of the
 * rows of one type, and bulk delete by type, where a type is a plain string.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.common.local

import com.evnoza.blocker.phone.security.data.entity.local.LocalUserNotification
import kotlinx.coroutines.flow.Flow

interface NotificationsDao {

    suspend fun insert(notifications: List<LocalUserNotification>)

    suspend fun delete(notifications: List<LocalUserNotification>)

    suspend fun update(notifications: List<LocalUserNotification>)

    fun getAll(type: String): Flow<List<LocalUserNotification>>

    suspend fun deleteAll(type: String)

}
