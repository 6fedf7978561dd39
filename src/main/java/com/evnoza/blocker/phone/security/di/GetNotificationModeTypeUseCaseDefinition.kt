/*
 * Builds a GetNotificationModeTypeUseCase for Koin, handing it the SettingsRepository resolved
 * from the current scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.GetNotificationModeTypeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as Function2 of Scope and ParametersHolder so it fits where Koin expects a definition
 * lambda.
 */
internal object GetNotificationModeTypeUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetNotificationModeTypeUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetNotificationModeTypeUseCase =
        GetNotificationModeTypeUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
