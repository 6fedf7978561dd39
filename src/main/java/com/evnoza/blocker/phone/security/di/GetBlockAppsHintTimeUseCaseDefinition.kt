/*
 * Builds a GetBlockAppsHintTimeUseCase for Koin, taking its SettingsRepository from the scope that
 * resolves this definition.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.application.GetBlockAppsHintTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and scope.get throws if no SettingsRepository is bound.
 */
internal val GetBlockAppsHintTimeUseCaseDefinition: Function2<Scope, ParametersHolder, GetBlockAppsHintTimeUseCase> =
    { scope, _ ->
        GetBlockAppsHintTimeUseCase(
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
