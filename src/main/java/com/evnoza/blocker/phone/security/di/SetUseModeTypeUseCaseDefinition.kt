/*
 * Builds a SetUseModeTypeUseCase for Koin around the SettingsRepository resolved from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this is an object, one stateless instance serves every resolution, but each invoke call
 * still constructs a new use case.
 */
internal object SetUseModeTypeUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetUseModeTypeUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SetUseModeTypeUseCase =
        SetUseModeTypeUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
