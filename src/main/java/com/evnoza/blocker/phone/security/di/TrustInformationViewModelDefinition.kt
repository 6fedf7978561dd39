/*
 * Supplies Koin with a factory for TrustInformationViewModel that takes the router and both
 * trust-agreement use cases from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.trust_information.TrustInformationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrustInformationViewModelDefinition :
	Function2<Scope, ParametersHolder, TrustInformationViewModel> {
	/**
	 * Nothing is read from parametersHolder, and each invocation builds a new view model.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrustInformationViewModel {
		return TrustInformationViewModel(
			router = scope.get(),
			isAcceptTrustAgreementUseCase = scope.get(),
			setAcceptTrustAgreementUseCase = scope.get(),
		)
	}
}
