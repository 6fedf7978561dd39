/*
 * Implements the public NotificationsRepository by passing each call, with its arguments
 * unchanged, to one internal NotificationsDataSource. It adds no state, caching or checks, so a
 * call behaves exactly as the data source does, including any exception it throws.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.common

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import kotlinx.coroutines.flow.Flow

internal class RealNotificationsRepository(
    private val local: NotificationsDataSource,
) : NotificationsRepository {

    override suspend fun add(notifications: List<UserNotification>) {
        local.add(notifications)
    }

    override suspend fun remove(notifications: List<UserNotification>) {
        local.remove(notifications)
    }

    override suspend fun update(notifications: List<UserNotification>) {
        local.update(notifications)
    }

    /**
     * Returns the data source's Flow itself rather than wrapping it.
     */
    override fun getAll(type: NotificationType): Flow<List<UserNotification>> {
        return local.getAll(type)
    }

    override suspend fun removeAll(type: NotificationType) {
        local.removeAll(type)
    }
}
