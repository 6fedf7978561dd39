/*
 * Provides Koin's builder for PermissionsViewModel by resolving the router, Context, analytics and
 * the two auto-start use cases from the scope.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.domain.autostart.ProvideAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.autostart.SetAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.permissions.PermissionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val permissionsViewModelDefinition: (Scope, ParametersHolder) -> PermissionsViewModel =
    PermissionsViewModelDefinition()

private class PermissionsViewModelDefinition : (Scope, ParametersHolder) -> PermissionsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionsViewModel {
        // Every lookup is by type with no qualifier, so each of these five types needs an
        // unqualified binding reachable from the scope, or creation fails.
        return PermissionsViewModel(
            scope.get<AppRouter>(),
            scope.get<ProvideAutoStartEnabledUseCase>(),
            scope.get<Context>(),
            scope.get<Analytics>(),
            scope.get<SetAutoStartEnabledUseCase>()
        )
    }
}
