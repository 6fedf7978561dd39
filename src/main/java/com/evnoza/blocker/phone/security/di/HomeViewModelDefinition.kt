/*
 * Builds a HomeViewModel for Koin: as a function of a Scope and a ParametersHolder, the object can
 * be used as a definition lambda, and it takes every dependency from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.home.HomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition :
	Function2<Scope, ParametersHolder, HomeViewModel> {
	/**
	 * Each call builds a new instance. Each scope.get() takes its type from the named constructor
	 * parameter, and parametersHolder is never read.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeViewModel {
		return HomeViewModel(
			router = scope.get(),
			resources = scope.get(),
			isProtectionEnabledUseCase = scope.get(),
			getPostNotificationPermissionCheckAmountUseCase = scope.get(),
			setPostNotificationPermissionCheckAmountUseCase = scope.get(),
			areNotificationsEnabledUseCase = scope.get(),
			getTrialInformationTimeUseCase = scope.get(),
			setTrialInformationTimeUseCase = scope.get(),
			getCachedWebSubscriptionUseCase = scope.get(),
			getBlockAppsHintTimeUseCase = scope.get(),
			setBlockAppsHintTimeUseCase = scope.get(),
		)
	}
}
