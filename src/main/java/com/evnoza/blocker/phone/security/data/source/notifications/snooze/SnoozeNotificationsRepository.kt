/*
 * Declares the repository contract callers use for snoozed notifications, matching the data source
 * contract one to one: suspend batch writes plus a stream of the full list.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

interface SnoozeNotificationsRepository {
    suspend fun add(notifications: List<UserSnoozeNotification>)
    suspend fun remove(notifications: List<UserSnoozeNotification>)
    suspend fun update(notifications: List<UserSnoozeNotification>)
    fun getAll(): Flow<List<UserSnoozeNotification>>
}
