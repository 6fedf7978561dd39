/*
 * Creates a ProvidePrivacyCheckedUseCase for Koin, giving it the SettingsRepository that the
 * resolving scope supplies when the use case is requested.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.privacy.ProvidePrivacyCheckedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvidePrivacyCheckedUseCaseDefinition : Function2<Scope, ParametersHolder, ProvidePrivacyCheckedUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvidePrivacyCheckedUseCase {
        // The lookup is by type only, so Koin throws here if no SettingsRepository definition is
        // reachable from this scope.
        return ProvidePrivacyCheckedUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
