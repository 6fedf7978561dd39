/*
 * Implements the snooze notifications repository by passing every call unchanged to one data
 * source, with no caching or checks, so duplicates, missing rows and emissions behave exactly as
 * that source defines.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import kotlinx.coroutines.flow.Flow

class RealSnoozeNotificationsRepository(
    private val local: SnoozeNotificationsDataSource
) : SnoozeNotificationsRepository {
    override suspend fun add(notifications: List<UserSnoozeNotification>) {
        local.add(notifications)
    }

    override suspend fun remove(notifications: List<UserSnoozeNotification>) {
        local.remove(notifications)
    }

    override suspend fun update(notifications: List<UserSnoozeNotification>) {
        local.update(notifications)
    }

    override fun getAll(): Flow<List<UserSnoozeNotification>> {
        return local.getAll()
    }
}
