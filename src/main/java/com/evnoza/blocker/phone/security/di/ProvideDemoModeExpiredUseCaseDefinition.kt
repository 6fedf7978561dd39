/*
 * Builds a ProvideDemoModeExpiredUseCase for Koin, backing it with the SettingsRepository resolved
 * from the scope given as the first argument.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideDemoModeExpiredUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideDemoModeExpiredUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ProvideDemoModeExpiredUseCase {
        // The SettingsRepository lookup has no qualifier, so only the unnamed definition of that
        // type can satisfy it.
        return ProvideDemoModeExpiredUseCase(
            repository = p1.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
