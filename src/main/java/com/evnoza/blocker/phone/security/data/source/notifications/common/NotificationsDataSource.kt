/*
 * Declares the internal storage contract for user notifications: add, remove and update take whole
 * lists, getAll observes the notifications of one NotificationType as a Flow, and removeAll clears
 * a type.
 */
package com.evnoza.blocker.phone.security.data.source.notifications.common

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import kotlinx.coroutines.flow.Flow

internal interface NotificationsDataSource {

    suspend fun add(notifications: List<UserNotification>)

    suspend fun remove(notifications: List<UserNotification>)

    suspend fun update(notifications: List<UserNotification>)

    fun getAll(type: NotificationType): Flow<List<UserNotification>>

    suspend fun removeAll(type: NotificationType)

}
