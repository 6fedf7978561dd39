package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.privacy.PrivacyViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PrivacyViewModel; callers must pass the screen type String as the first
 * parameter, otherwise elementAt fails when the view model is resolved.
 */
internal object PrivacyViewModelDefinition : Function2<Scope, ParametersHolder, PrivacyViewModel> {
    override fun invoke(scope: Scope, args: ParametersHolder): PrivacyViewModel {
        // Every dependency except nextScreen is resolved from the scope.
        return PrivacyViewModel(
            router = scope.get(),
            // first parameter passed when the view model is requested
            nextScreen = args.elementAt(0, String::class),
            tracker = scope.get(),
            analytics = scope.get(),
            providePrivacyCheckedUseCase = scope.get()
        )
    }
}
