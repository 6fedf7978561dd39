/*
 * Creates a ProvideAppReviewRequestEnabledUseCase for Koin, wiring in the SettingsRepository
 * resolved from the scope that is asking for the use case.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewRequestEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideAppReviewRequestEnabledUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideAppReviewRequestEnabledUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideAppReviewRequestEnabledUseCase {
        // The repository is looked up by type alone, so resolution fails with a Koin exception
        // when no SettingsRepository is declared.
        return ProvideAppReviewRequestEnabledUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
