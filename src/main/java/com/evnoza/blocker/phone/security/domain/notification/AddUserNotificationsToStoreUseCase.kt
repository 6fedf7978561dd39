/*
 * Passes a batch of user notifications to the notifications repository for storage in a single
 * call.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class AddUserNotificationsToStoreUseCase(private val repository: NotificationsRepository) :
    UseCase<List<UserNotification>, Unit>() {

        override suspend fun executeOnBackground(params: List<UserNotification>) {
            // The list is forwarded as it is, including when it is empty; the repository decides
            // how to store it.
            return repository.add(params)
        }

}
