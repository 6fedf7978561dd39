package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.AppsBlockedViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AppsBlockedViewModel; the first parameter must be a Boolean for fromHistory,
 * and omitting it makes elementAt fail at resolution time.
 */
object AppsBlockedViewModelDefinition :
    Function2<Scope, ParametersHolder, AppsBlockedViewModel> {
    override fun invoke(scope: Scope, args: ParametersHolder): AppsBlockedViewModel {
        // PackageManager and LocalBroadcastManager must also be registered in the scope.
        return AppsBlockedViewModel(
            router = scope.get(),
            // first parameter passed when the view model is requested
            fromHistory = args.elementAt(0, Boolean::class),
            context = scope.get(),
            analytics = scope.get(),
            packageManager = scope.get(),
            broadcastManager = scope.get(),
            getUserApplicationsUseCase = scope.get(),
            addUserApplicationToBlockedUseCase = scope.get(),
            removeUserApplicationFromBlockedUseCase = scope.get()
        )
    }
}
