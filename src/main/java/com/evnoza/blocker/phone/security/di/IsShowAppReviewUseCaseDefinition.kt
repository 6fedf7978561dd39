/*
 * Koin definition function that creates an IsShowAppReviewUseCase around the SettingsRepository
 * found in the resolving scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.review.IsShowAppReviewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsShowAppReviewUseCaseDefinition : Function2<Scope, ParametersHolder, IsShowAppReviewUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IsShowAppReviewUseCase {
        // Each call of invoke constructs a new use case; whether Koin reuses it depends on how
        // this definition is registered.
        return IsShowAppReviewUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
