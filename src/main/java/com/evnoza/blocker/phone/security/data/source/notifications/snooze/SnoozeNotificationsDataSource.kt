/*
 * Declares the storage contract for snoozed notifications: add, remove and update are suspend
 * calls taking whole batches, while getAll returns an observable stream rather than a one-off
 * result.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

interface SnoozeNotificationsDataSource {
    suspend fun add(notifications: List<UserSnoozeNotification>)
    suspend fun remove(notifications: List<UserSnoozeNotification>)
    suspend fun update(notifications: List<UserSnoozeNotification>)
    fun getAll(): Flow<List<UserSnoozeNotification>>
}
