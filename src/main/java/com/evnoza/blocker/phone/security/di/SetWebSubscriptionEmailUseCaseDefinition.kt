/*
 * Koin definition function that creates a SetWebSubscriptionEmailUseCase, supplying it with the
 * SettingsRepository resolved from the given scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetWebSubscriptionEmailUseCaseDefinition : Function2<Scope, ParametersHolder, SetWebSubscriptionEmailUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetWebSubscriptionEmailUseCase {
        // The constructor takes settingsRepository by name, which matches
        // ProvideSubscriptionEmailUseCase, the other use case in this group that deals with the
        // subscription email.
        return SetWebSubscriptionEmailUseCase(
            settingsRepository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
    }
}
