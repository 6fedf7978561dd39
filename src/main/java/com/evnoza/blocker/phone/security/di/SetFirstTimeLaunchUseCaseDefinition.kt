/*
 * Koin definition function that builds a SetFirstTimeLaunchUseCase on the SettingsRepository
 * resolved from the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.SetFirstTimeLaunchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetFirstTimeLaunchUseCaseDefinition : Function2<Scope, ParametersHolder, SetFirstTimeLaunchUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetFirstTimeLaunchUseCase {
        // The repository is looked up by type alone, and resolution throws if no
        // SettingsRepository definition is reachable.
        return SetFirstTimeLaunchUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
