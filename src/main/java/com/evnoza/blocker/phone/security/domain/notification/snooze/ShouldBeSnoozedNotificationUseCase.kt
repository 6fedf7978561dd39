/*
 * Checks whether an incoming notification matches a stored snooze entry by comparing their keys.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase
import kotlinx.coroutines.flow.firstOrNull

class ShouldBeSnoozedNotificationUseCase(private val repository: SnoozeNotificationsRepository) :
    UseCase<UserSnoozeNotification, Boolean>() {

    /**
     * Reads only the first emission of the repository flow; an empty flow or empty list gives
     * false, and duplicate keys still count as a match.
     */
    override suspend fun executeOnBackground(params: UserSnoozeNotification): Boolean =
        repository.getAll().firstOrNull().orEmpty().any { it.key == params.key }
}
