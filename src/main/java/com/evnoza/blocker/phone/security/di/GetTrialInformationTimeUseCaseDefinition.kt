/*
 * Builds a GetTrialInformationTimeUseCase for Koin, pulling the SettingsRepository it reads from
 * the resolving scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.GetTrialInformationTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is unused, so the result depends only on what the scope provides for
 * SettingsRepository.
 */
internal val GetTrialInformationTimeUseCaseDefinition: Function2<Scope, ParametersHolder, GetTrialInformationTimeUseCase> =
    { scope, _ ->
        GetTrialInformationTimeUseCase(
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
