/*
 * Creates a ProvideSubscriptionEmailUseCase for Koin, passing it the SettingsRepository resolved
 * from the scope that requests the use case.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideSubscriptionEmailUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideSubscriptionEmailUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideSubscriptionEmailUseCase {
        // The constructor parameter is settingsRepository, not repository, so the named argument
        // must keep that spelling or compilation fails.
        return ProvideSubscriptionEmailUseCase(
            settingsRepository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
