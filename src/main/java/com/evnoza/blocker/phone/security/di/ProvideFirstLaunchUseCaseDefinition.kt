/*
 * Koin definition function that creates a ProvideFirstLaunchUseCase on top of the
 * SettingsRepository resolved from the requesting scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideFirstLaunchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideFirstLaunchUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideFirstLaunchUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideFirstLaunchUseCase {
        // Each call to invoke builds a separate use case instance from whatever SettingsRepository
        // the scope returns at that moment.
        return ProvideFirstLaunchUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
