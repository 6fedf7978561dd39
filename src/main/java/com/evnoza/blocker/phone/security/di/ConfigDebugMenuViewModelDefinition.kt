/*
 * Supplies Koin with a builder for ConfigDebugMenuViewModel: one shared instance of a private
 * function class resolves the router, Context and ConfigManager from the scope on each call.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.config.ConfigDebugMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val configDebugMenuViewModelDefinition: (Scope, ParametersHolder) -> ConfigDebugMenuViewModel =
    ConfigDebugMenuViewModelDefinition()

private class ConfigDebugMenuViewModelDefinition : (Scope, ParametersHolder) -> ConfigDebugMenuViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConfigDebugMenuViewModel {
        // Each get resolves by type and fails if the scope has no binding for it; the arguments
        // follow the constructor's parameter order.
        return ConfigDebugMenuViewModel(
            scope.get<AppRouter>(),
            scope.get<Context>(),
            scope.get<ConfigManager>()
        )
    }
}
