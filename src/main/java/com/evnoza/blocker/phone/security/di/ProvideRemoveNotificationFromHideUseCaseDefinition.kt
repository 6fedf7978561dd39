/*
 * Builds a ProvideRemoveNotificationFromHideUseCase for Koin from the
 * SnoozeNotificationsRepository and CacheRepository found in the scope, the same pair the
 * GetSnoozeNotificationsUseCase definition takes.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.ProvideRemoveNotificationFromHideUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideRemoveNotificationFromHideUseCaseDefinition :
    Function2<Scope, ParametersHolder, ProvideRemoveNotificationFromHideUseCase> {

    /**
     * The two lookups run in the order written, snooze repository first, so a missing binding for
     * it is reported before a missing cache binding would be.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProvideRemoveNotificationFromHideUseCase =
        ProvideRemoveNotificationFromHideUseCase(
            snoozeNotificationsRepository = scope.get<SnoozeNotificationsRepository>(qualifier = null, parameters = null),
            cacheRepository = scope.get<CacheRepository>(qualifier = null, parameters = null)
        )
}
