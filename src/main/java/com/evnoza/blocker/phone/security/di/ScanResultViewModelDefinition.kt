package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.scan_result.ScanResultViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanResultViewModelDefinition :
	Function2<Scope, ParametersHolder, ScanResultViewModel> {
	/**
	 * totalApps must be the first parameter and unsafeApps the second; swapping them at the call
	 * site passes each count into the other.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScanResultViewModel {
		return ScanResultViewModel(
			appRouter = scope.get(),
			totalApps = parametersHolder.elementAt(0, Int::class),
			unsafeApps = parametersHolder.elementAt(1, Int::class),
		)
	}
}
