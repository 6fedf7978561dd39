/*
 * Repository contract with the same PendingIntent and snooze-notification operations as the cache
 * data source, where only snooze add and remove suspend.
 */
package com.evnoza.blocker.phone.security.data.source.cache

import android.app.PendingIntent
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

interface CacheRepository {

    fun addPendingIntent(key: String, intent: PendingIntent)

    fun removePendingIntent(key: String)

    fun getPendingIntent(key: String): PendingIntent?

    suspend fun addSnoozeNotification(notification: UserSnoozeNotification)

    suspend fun removeSnoozeNotification(notification: UserSnoozeNotification)

    fun getSnoozeNotifications(): Flow<Set<UserSnoozeNotification>>
}
