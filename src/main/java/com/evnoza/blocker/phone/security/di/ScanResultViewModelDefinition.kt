package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.scan_result.ScanResultViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanResultViewModelDefinition :
	Function2<Scope, ParametersHolder, ScanResultViewModel> {
	/**
	 * riskyAppsCount must be the first parameter and deletedAppsCount the second; swapping them at
	 * the call site passes each count into the other.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScanResultViewModel {
		return ScanResultViewModel(
			router = scope.get(),
			riskyAppsCount = parametersHolder.elementAt(0, Int::class),
			deletedAppsCount = parametersHolder.elementAt(1, Int::class),
		)
	}
}
