/*
 * Builds a SetTrialInformationTimeUseCase for Koin, the writing counterpart to the trial-time
 * getter, using the scope's SettingsRepository.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.SetTrialInformationTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is unused; the use case is built only from the SettingsRepository the scope
 * resolves.
 */
internal val SetTrialInformationTimeUseCaseDefinition: Function2<Scope, ParametersHolder, SetTrialInformationTimeUseCase> =
    { scope, _ ->
        SetTrialInformationTimeUseCase(
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
