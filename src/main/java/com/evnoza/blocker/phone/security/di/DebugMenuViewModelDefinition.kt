/*
 * Gives Koin a function value that builds a DebugMenuViewModel by resolving the router, the
 * tracker, the app-data clearing use case and the subscription use case from the scope it is
 * handed at creation time.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.common.ClearAppDataUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.DebugMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds one definition instance, and each invoke on it constructs a new view model.
 */
internal val debugMenuViewModelDefinition: (Scope, ParametersHolder) -> DebugMenuViewModel =
    DebugMenuViewModelDefinition()

private class DebugMenuViewModelDefinition : (Scope, ParametersHolder) -> DebugMenuViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DebugMenuViewModel {
        // Dependencies are passed positionally, so these gets must stay in the constructor's
        // order.
        return DebugMenuViewModel(
            scope.get<AppRouter>(),
            scope.get<Tracker>(),
            scope.get<ClearAppDataUseCase>(),
            scope.get<ProvideSubscriptionUseCase>()
        )
    }
}
