/*
 * Provides the Koin builder for EnvironmentDebugMenuViewModel, which pulls five dependencies from
 * the scope: the router, the tracker, the Application and two environment use cases.
 */
package com.evnoza.blocker.phone.security.di

import android.app.Application
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.common.GetEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideEnvironmentUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.environment.EnvironmentDebugMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val environmentDebugMenuViewModelDefinition: (Scope, ParametersHolder) -> EnvironmentDebugMenuViewModel =
    EnvironmentDebugMenuViewModelDefinition()

private class EnvironmentDebugMenuViewModelDefinition : (Scope, ParametersHolder) -> EnvironmentDebugMenuViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EnvironmentDebugMenuViewModel {
        // Application is requested rather than Context, so the scope must hold a binding
        // registered for Application itself. A binding that only provides Context does not satisfy
        // this lookup, and creation fails.
        return EnvironmentDebugMenuViewModel(
            scope.get<AppRouter>(),
            scope.get<Tracker>(),
            scope.get<Application>(),
            scope.get<GetEnvironmentUseCase>(),
            scope.get<ProvideEnvironmentUseCase>()
        )
    }
}
