/*
 * Builds an AddSnoozeNotificationToCacheUseCase for Koin around the CacheRepository found in the
 * scope the definition runs in.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddSnoozeNotificationToCacheUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape, a function of scope and parameters, so the object can be
 * registered where a definition lambda would go.
 */
internal object AddSnoozeNotificationToCacheUseCaseDefinition :
    Function2<Scope, ParametersHolder, AddSnoozeNotificationToCacheUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): AddSnoozeNotificationToCacheUseCase =
        AddSnoozeNotificationToCacheUseCase(
            repository = scope.get<CacheRepository>(qualifier = null, parameters = null)
        )
}
