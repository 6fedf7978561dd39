/*
 * Gives Koin a factory for ScanRemoveViewModel that takes the router and two use cases from the
 * scope, so no call parameters are needed.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.ScanRemoveViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanRemoveViewModelDefinition :
	Function2<Scope, ParametersHolder, ScanRemoveViewModel> {
	/**
	 * If any of the three types has no definition, scope.get() throws.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScanRemoveViewModel {
		return ScanRemoveViewModel(
			router = scope.get(),
			provideUnsafeAppsUseCase = scope.get(),
			registerAppDeletingUseCase = scope.get(),
		)
	}
}
