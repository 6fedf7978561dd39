/*
 * Koin definition function that creates a ProvideSubAppStateUseCase around the SettingsRepository
 * found in the resolving scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideSubAppStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideSubAppStateUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideSubAppStateUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideSubAppStateUseCase {
        // The only dependency comes from the scope argument, so the definition works in any scope
        // that can provide SettingsRepository.
        return ProvideSubAppStateUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
