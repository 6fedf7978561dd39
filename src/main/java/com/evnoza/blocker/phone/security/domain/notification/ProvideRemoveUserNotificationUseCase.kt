/*
 * Removes one given user notification from the notifications repository.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideRemoveUserNotificationUseCase(
    private val repository: NotificationsRepository
) : UseCase<UserNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserNotification) {
        // Wraps the single notification in a list so it goes through the same batch removal the
        // cleanup use case uses.
        repository.remove(listOf(params))
    }
}
