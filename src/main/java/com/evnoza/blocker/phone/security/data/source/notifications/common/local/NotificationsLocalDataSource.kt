/*
 * Adapts NotificationsDataSource to NotificationsDao. Before each write it converts every
 * UserNotification with toLocal, and on reads it converts each row back with toUserNotification. A
 * NotificationType reaches the DAO as its toString() text, so stored type strings must equal that
 * text to match.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.common.local

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.entity.local.toUserNotification
import com.evnoza.blocker.phone.security.data.entity.toLocal
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class NotificationsLocalDataSource(
    private val dao: NotificationsDao,
) : NotificationsDataSource {

    override suspend fun add(notifications: List<UserNotification>) {
        dao.insert(notifications.map { it.toLocal() })
    }

    override suspend fun remove(notifications: List<UserNotification>) {
        dao.delete(notifications.map { it.toLocal() })
    }

    override suspend fun update(notifications: List<UserNotification>) {
        dao.update(notifications.map { it.toLocal() })
    }

    override fun getAll(type: NotificationType): Flow<List<UserNotification>> {
        // With mapLatest, a newer DAO emission cancels any unfinished conversion of the older
        // list. Each list is converted element by element in order, so three rows give three
        // UserNotifications.
        return dao.getAll(type.toString()).mapLatest { it.map { local -> local.toUserNotification() } }
    }

    override suspend fun removeAll(type: NotificationType) {
        // Uses the same toString() key as getAll, so it targets the rows that getAll for this type
        // reads.
        dao.deleteAll(type.toString())
    }

}
