/*
 * Builds a SetBlockAppsHintTimeUseCase for Koin, the writing counterpart to the getter, backed by
 * the same SettingsRepository type.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.application.SetBlockAppsHintTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and scope.get throws if no SettingsRepository is bound.
 */
internal val SetBlockAppsHintTimeUseCaseDefinition: Function2<Scope, ParametersHolder, SetBlockAppsHintTimeUseCase> =
    { scope, _ ->
        SetBlockAppsHintTimeUseCase(
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
