/*
 * Builds a RemoveSnoozeNotificationFromCacheUseCase for Koin, giving it the CacheRepository
 * resolved from the scope it runs in.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.RemoveSnoozeNotificationFromCacheUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveSnoozeNotificationFromCacheUseCaseDefinition :
    Function2<Scope, ParametersHolder, RemoveSnoozeNotificationFromCacheUseCase> {

    /**
     * It resolves the same CacheRepository binding as the add-to-cache definition, so both use
     * cases receive whatever instance that binding yields.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveSnoozeNotificationFromCacheUseCase =
        RemoveSnoozeNotificationFromCacheUseCase(
            repository = scope.get<CacheRepository>(qualifier = null, parameters = null)
        )
}
