/*
 * Clears every stored notification of the given type, for example all web notifications, in one
 * repository call.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class ProvideRemoveUserNotificationsByTypeUseCase(
    private val repository: NotificationsRepository
) : UseCase<NotificationType, Unit>() {

    override suspend fun executeOnBackground(params: NotificationType) {
        // Nothing is read or filtered here; the whole type goes to the repository's removeAll.
        repository.removeAll(params)
    }
}
