/*
 * Koin definition function producing a ProvideAppReviewedUseCase whose only dependency, a
 * SettingsRepository, comes from the resolving scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideAppReviewedUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideAppReviewedUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideAppReviewedUseCase {
        // The repository comes from the scope passed in, so a scoped SettingsRepository definition
        // can take precedence over a global one.
        return ProvideAppReviewedUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
