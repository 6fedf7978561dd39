/*
 * Gives Koin a factory for ScanningViewModel that resolves the router and four use cases from the
 * scope passed in.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.scanning.ScanningViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanningViewModelDefinition :
	Function2<Scope, ParametersHolder, ScanningViewModel> {
	/**
	 * Each lookup type comes from the declared constructor parameter type, so a changed parameter
	 * type needs a matching Koin definition.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScanningViewModel {
		return ScanningViewModel(
			router = scope.get(),
			startQuickScanUseCase = scope.get(),
			cancelQuickScanUseCase = scope.get(),
			provideUnsafeAppsUseCase = scope.get(),
			provideScanResultUseCase = scope.get(),
		)
	}
}
