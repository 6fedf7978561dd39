/*
 * Gives Koin a function value that creates MainViewModel from the AppRouter and Analytics found in
 * the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.presentation.MainViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val mainViewModelDefinition: (Scope, ParametersHolder) -> MainViewModel = MainViewModelDefinition()

private class MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainViewModel {
        // The router comes first and analytics second, matching the constructor's positional
        // parameters.
        return MainViewModel(
            scope.get<AppRouter>(),
            scope.get<Analytics>()
        )
    }
}
