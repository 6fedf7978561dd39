/*
 * Supplies Koin with a builder for LocaleDebugMenuViewModel, whose only dependency is the
 * AppRouter resolved from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.locale.LocaleDebugMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val localeDebugMenuViewModelDefinition: (Scope, ParametersHolder) -> LocaleDebugMenuViewModel =
    LocaleDebugMenuViewModelDefinition()

private class LocaleDebugMenuViewModelDefinition : (Scope, ParametersHolder) -> LocaleDebugMenuViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocaleDebugMenuViewModel {
        // The router is fetched on every call, so the scope must already hold an AppRouter binding
        // whenever this view model is requested.
        return LocaleDebugMenuViewModel(
            scope.get<AppRouter>()
        )
    }
}
