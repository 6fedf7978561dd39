/*
 * Builds HiddenNotificationViewModel for Koin from six scope lookups: the router, PackageManager,
 * analytics and three snooze-related use cases.
 */
package com.evnoza.blocker.phone.security.di

import android.content.pm.PackageManager
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.GetSnoozeNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ProvideRemoveNotificationFromHideUseCase
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.hidden_notification.HiddenNotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One definition object is shared, and each invoke yields a separate view model whose dependencies
 * are resolved at that moment.
 */
internal val hiddenNotificationViewModelDefinition: (Scope, ParametersHolder) -> HiddenNotificationViewModel =
    HiddenNotificationViewModelDefinition()

private class HiddenNotificationViewModelDefinition : (Scope, ParametersHolder) -> HiddenNotificationViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HiddenNotificationViewModel {
        // PackageManager is fetched by its class, so it must be bound in the scope as that type. A
        // missing binding makes creation fail rather than pass null.
        return HiddenNotificationViewModel(
            scope.get<AppRouter>(),
            scope.get<PackageManager>(),
            scope.get<GetSnoozeNotificationsUseCase>(),
            scope.get<Analytics>(),
            scope.get<ProvideRemoveNotificationFromHideUseCase>(),
            scope.get<AddNotificationToHideUseCase>()
        )
    }
}
