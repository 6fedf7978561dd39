/*
 * Koin definition function that constructs a SpamProtectionViewModel, wiring the router, context,
 * tracking and analytics together with the protection, notification-count, mode and review use
 * cases, all taken from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.spam_protection.SpamProtectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpamProtectionViewModelDefinition :
    Function2<Scope, ParametersHolder, SpamProtectionViewModel> {
    override fun invoke(scope: Scope, args: ParametersHolder): SpamProtectionViewModel {
        // All eleven lookups run during this call, so a type with no Koin definition makes
        // scope.get() throw and no view model is created.
        return SpamProtectionViewModel(
            router = scope.get(),
            isProtectionEnabledUseCase = scope.get(),
            getBlockedUserNotificationsCountUseCase = scope.get(),
            context = scope.get(),
            tracker = scope.get(),
            analytics = scope.get(),
            provideUseModeTypeUseCase = scope.get(),
            isShowAppReviewUseCase = scope.get(),
            provideDemoModeExpiredUseCase = scope.get(),
            provideProtectionStateUseCase = scope.get(),
            provideClearOldestNotificationsUseCase = scope.get()
        )
    }
}
