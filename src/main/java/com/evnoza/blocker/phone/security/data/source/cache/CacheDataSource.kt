/*
 * Contract for a cache that holds PendingIntents under string keys and a set of snooze
 * notifications that can be added, removed and observed as a flow.
 */
package com.evnoza.blocker.phone.security.data.source.cache

import android.app.PendingIntent
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

interface CacheDataSource {

    fun addPendingIntent(key: String, intent: PendingIntent)

    fun getPendingIntent(key: String): PendingIntent?

    fun removePendingIntent(key: String)

    suspend fun addSnoozeNotification(notification: UserSnoozeNotification)

    suspend fun removeSnoozeNotification(notification: UserSnoozeNotification)

    fun getSnoozeNotifications(): Flow<Set<UserSnoozeNotification>>

}
