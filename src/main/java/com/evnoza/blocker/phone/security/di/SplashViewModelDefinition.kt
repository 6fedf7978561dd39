/*
 * Builds SplashViewModel for Koin from seventeen scope lookups: the router, tracker, analytics,
 * config manager, billing wrapper and twelve use cases. As a Function2 over Scope and
 * ParametersHolder, the object can be handed to Koin as a definition.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.splash.SplashViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * parametersHolder is ignored, so callers pass nothing. Every value must have a definition
     * reachable from this scope, or scope.get() throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SplashViewModel {
        // Named arguments let this order differ from the constructor's. Kotlin still evaluates
        // them top to bottom, and that is the lookup order.
        return SplashViewModel(
            router = scope.get(),
            tracker = scope.get(),
            analytics = scope.get(),
            configManager = scope.get(),
            billingClientWrapper = scope.get(),
            provideUseModeTypeUseCase = scope.get(),
            setUseModeTypeUseCase = scope.get(),
            provideEnvironmentUseCase = scope.get(),
            providePrivacyStateUseCase = scope.get(),
            provideFirstLaunchUseCase = scope.get(),
            provideSubscriptionUseCase = scope.get(),
            setFirstTimeLaunchUseCase = scope.get(),
            provideSubAppStateUseCase = scope.get(),
            setSubAppSentStateUseCase = scope.get(),
            provideProtectionStateUseCase = scope.get(),
            provideSubscriptionEmailUseCase = scope.get(),
            setPushModeTypeUseCase = scope.get(),
        )
    }
}
