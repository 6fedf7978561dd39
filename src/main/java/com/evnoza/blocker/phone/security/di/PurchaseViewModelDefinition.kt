/*
 * Supplies Koin with a factory for PurchaseViewModel in which all ten constructor arguments, from
 * the billing client wrapper to the mode use cases, come from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.purchase.PurchaseViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PurchaseViewModelDefinition : Function2<Scope, ParametersHolder, PurchaseViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PurchaseViewModel {
        // Arguments are passed by name, so their order here need not match the constructor's, and
        // each scope.get() infers its type from the parameter it fills.
        return PurchaseViewModel(
            router = scope.get(),
            context = scope.get(),
            analytics = scope.get(),
            billingClientWrapper = scope.get(),
            tracker = scope.get(),
            configManager = scope.get(),
            setUseModeTypeUseCase = scope.get(),
            provideUseModeTypeUseCase = scope.get(),
            setPushModeTypeUseCase = scope.get(),
            setDemoModeExpiredInUseCase = scope.get()
        )
    }
}
