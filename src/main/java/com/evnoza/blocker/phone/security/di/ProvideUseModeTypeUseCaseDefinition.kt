/*
 * Builds a ProvideUseModeTypeUseCase for Koin around the SettingsRepository in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideUseModeTypeUseCaseDefinition :
    Function2<Scope, ParametersHolder, ProvideUseModeTypeUseCase> {

    /**
     * Only the default, unqualified SettingsRepository binding is resolved, and the params
     * argument is left unread.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProvideUseModeTypeUseCase =
        ProvideUseModeTypeUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
