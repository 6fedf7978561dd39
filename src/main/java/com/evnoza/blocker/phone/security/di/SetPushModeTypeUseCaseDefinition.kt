/*
 * Builds a SetPushModeTypeUseCase for Koin, wiring in the SettingsRepository from the current
 * scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPushModeTypeUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetPushModeTypeUseCase> {

    /**
     * Parameters passed at injection time are ignored because params is never read here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetPushModeTypeUseCase =
        SetPushModeTypeUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
