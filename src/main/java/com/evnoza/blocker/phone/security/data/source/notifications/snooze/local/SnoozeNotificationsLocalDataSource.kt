/*
 * Adapts the snooze DAO to the domain data source. Each write maps domain items to local entities
 * with toLocal before the batch DAO call. Reads map each list the DAO emits back to domain items,
 * so collectors see the whole table again after every change.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.snooze.local

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.entity.local.toUserSnoozeNotification
import com.evnoza.blocker.phone.security.data.entity.toLocal
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class SnoozeNotificationsLocalDataSource(
    private val dao: SnoozeNotificationsDao
) : SnoozeNotificationsDataSource {
    override suspend fun add(notifications: List<UserSnoozeNotification>) {
        dao.insert(notifications.map { it.toLocal() })
    }

    override suspend fun remove(notifications: List<UserSnoozeNotification>) {
        dao.delete(notifications.map { it.toLocal() })
    }

    override suspend fun update(notifications: List<UserSnoozeNotification>) {
        dao.update(notifications.map { it.toLocal() })
    }

    override fun getAll(): Flow<List<UserSnoozeNotification>> {
        // mapLatest cancels a conversion still in progress when a newer table snapshot arrives, so
        // only the latest list is delivered.
        return dao.getAll().mapLatest { list -> list.map { it.toUserSnoozeNotification() } }
    }
}
