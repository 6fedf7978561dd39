/*
 * Builds a GetSnoozeNotificationsUseCase for Koin by resolving both the CacheRepository and the
 * SnoozeNotificationsRepository from the calling scope and passing them by name.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.GetSnoozeNotificationsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSnoozeNotificationsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetSnoozeNotificationsUseCase> {

    /**
     * Named arguments fix which repository lands in which parameter, so reordering these two
     * lookups does not change the wiring. The params argument is unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSnoozeNotificationsUseCase =
        GetSnoozeNotificationsUseCase(
            cacheRepository = scope.get<CacheRepository>(qualifier = null, parameters = null),
            snoozeNotificationsRepository = scope.get<SnoozeNotificationsRepository>(qualifier = null, parameters = null)
        )
}
