/*
 * Koin definition function that assembles a SettingsViewModel entirely from scope lookups: router,
 * context, analytics and the two subscription use cases are each resolved by their declared type
 * when invoke is called.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.settings.SettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, SettingsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            router = scope.get(),
            context = scope.get(),
            analytics = scope.get(),
            provideSubscriptionUseCase = scope.get(),
            provideSubscriptionEmailUseCase = scope.get()
        )
    }
}
