/*
 * Builds a SetSubAppSentStateUseCase for Koin, using the SettingsRepository that the resolving
 * scope supplies as its only dependency.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.SetSubAppSentStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetSubAppSentStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetSubAppSentStateUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetSubAppSentStateUseCase {
        // Each invoke call creates a fresh use case, and Koin's registration decides whether that
        // instance is shared.
        return SetSubAppSentStateUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
