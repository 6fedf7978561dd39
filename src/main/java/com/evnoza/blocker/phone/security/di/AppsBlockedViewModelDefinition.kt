package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.AppsBlockedViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AppsBlockedViewModel; the first parameter must be a Boolean for isFirstLaunch,
 * and omitting it makes elementAt fail at resolution time.
 */
object AppsBlockedViewModelDefinition :
    Function2<Scope, ParametersHolder, AppsBlockedViewModel> {
    override fun invoke(scope: Scope, args: ParametersHolder): AppsBlockedViewModel {
        // PackageManager and LocalBroadcastManager must also be registered in the scope.
        return AppsBlockedViewModel(
            router = scope.get(),
            // first parameter passed when the view model is requested
            isFirstLaunch = args.elementAt(0, Boolean::class),
            context = scope.get(),
            analytics = scope.get(),
            packageManager = scope.get(),
            localBroadcastManager = scope.get(),
            provideUserAppsUseCase = scope.get(),
            addUserApplicationUseCase = scope.get(),
            removeUserApplicationUseCase = scope.get()
        )
    }
}
