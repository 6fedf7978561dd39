/*
 * Passes the push repository's notification-enabled check straight through as a plain,
 * non-suspending call.
 */
package com.evnoza.blocker.phone.security.domain.notification_push.usecase

import com.evnoza.blocker.phone.security.domain.notification_push.repository.PushRepo

class AreNotificationsEnabledUseCase(
    private val pushRepo: PushRepo
) {
    fun execute(): Boolean {
        return pushRepo.areNotificationsEnabled()
    }
}
