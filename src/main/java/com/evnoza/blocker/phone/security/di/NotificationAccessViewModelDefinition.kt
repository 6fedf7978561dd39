/*
 * Builds a NotificationAccessViewModel as a Koin definition function: invoke receives the
 * requesting scope and the parameter holder, and fills both constructor arguments, router and
 * analytics, by type lookup through scope.get().
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationAccessViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationAccessViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationAccessViewModel {
        return NotificationAccessViewModel(
            router = scope.get(),
            analytics = scope.get(),
        )
    }
}
