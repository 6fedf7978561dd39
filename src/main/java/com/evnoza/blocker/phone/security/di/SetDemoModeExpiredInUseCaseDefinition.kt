/*
 * Builds a SetDemoModeExpiredInUseCase for Koin from the ConfigManager and SettingsRepository
 * resolved in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.SetDemoModeExpiredInUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetDemoModeExpiredInUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetDemoModeExpiredInUseCase> {

    /**
     * It needs both a ConfigManager and a SettingsRepository binding without a qualifier. If
     * either is absent, Koin throws before the use case is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetDemoModeExpiredInUseCase =
        SetDemoModeExpiredInUseCase(
            configManager = scope.get<ConfigManager>(qualifier = null, parameters = null),
            settingsRepository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
