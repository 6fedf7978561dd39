/*
 * Builds a ShouldBeSnoozedNotificationUseCase for Koin, giving it the
 * SnoozeNotificationsRepository found in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.ShouldBeSnoozedNotificationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShouldBeSnoozedNotificationUseCaseDefinition :
    Function2<Scope, ParametersHolder, ShouldBeSnoozedNotificationUseCase> {

    /**
     * This use case takes only the snooze repository, not the cache one, and params is left
     * unread.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShouldBeSnoozedNotificationUseCase =
        ShouldBeSnoozedNotificationUseCase(
            repository = scope.get<SnoozeNotificationsRepository>(qualifier = null, parameters = null)
        )
}
