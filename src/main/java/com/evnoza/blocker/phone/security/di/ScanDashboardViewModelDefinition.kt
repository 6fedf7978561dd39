/*
 * Supplies Koin with a factory for ScanDashboardViewModel that takes all five dependencies from
 * the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.scan.ScanDashboardViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanDashboardViewModelDefinition :
	Function2<Scope, ParametersHolder, ScanDashboardViewModel> {
	/**
	 * Arguments are resolved in written order. If any type has no definition in the scope, Koin
	 * throws before the view model is created.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScanDashboardViewModel {
		return ScanDashboardViewModel(
			router = scope.get(),
			provideStatisticUseCase = scope.get(),
			provideUseModeTypeUseCase = scope.get(),
			provideDemoModeExpiredUseCase = scope.get(),
			analytics = scope.get(),
		)
	}
}
