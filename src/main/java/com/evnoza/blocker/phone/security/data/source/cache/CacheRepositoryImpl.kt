/*
 * Implements the cache repository by delegating each call unchanged to one CacheDataSource.
 * PendingIntent calls run synchronously in the caller, while snooze add and remove suspend exactly
 * as the source does. The snooze Flow is returned as is, so collectors see whatever the source
 * emits.
 */
package com.evnoza.blocker.phone.security.data.source.cache

import android.app.PendingIntent
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

class CacheRepositoryImpl(
    private val local: CacheDataSource,
) : CacheRepository {

    override fun addPendingIntent(key: String, intent: PendingIntent) {
        local.addPendingIntent(key, intent)
    }

    override fun removePendingIntent(key: String) {
        local.removePendingIntent(key)
    }

    override fun getPendingIntent(key: String): PendingIntent? {
        return local.getPendingIntent(key)
    }

    override suspend fun addSnoozeNotification(notification: UserSnoozeNotification) {
        local.addSnoozeNotification(notification)
    }

    override suspend fun removeSnoozeNotification(notification: UserSnoozeNotification) {
        local.removeSnoozeNotification(notification)
    }

    override fun getSnoozeNotifications(): Flow<Set<UserSnoozeNotification>> {
        return local.getSnoozeNotifications()
    }
}
