package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.onboarding.OnboardingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingViewModelDefinition :
	Function2<Scope, ParametersHolder, OnboardingViewModel> {
	/**
	 * Only the next screen string is taken from the parameters, at position 0, so the caller must
	 * pass a String there.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnboardingViewModel {
		return OnboardingViewModel(
			router = scope.get(),
			nextScreen = parametersHolder.elementAt(0, String::class),
			analytics = scope.get(),
			setPushModeTypeUseCase = scope.get(),
			provideProtectionStateUseCase = scope.get(),
		)
	}
}
