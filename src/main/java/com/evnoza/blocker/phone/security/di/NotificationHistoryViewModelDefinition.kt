/*
 * Creates a NotificationHistoryViewModel for Koin by combining one caller-supplied value with
 * scope-resolved dependencies. The NotificationType is read from the parameter holder by position,
 * and every other constructor argument is resolved by its declared type through scope.get().
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.NotificationHistoryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationHistoryViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationHistoryViewModel> {
    /**
     * A request with no NotificationType at index 0 fails inside elementAt before any view model
     * is constructed, so callers must pass the type when requesting this view model.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): NotificationHistoryViewModel {
        return NotificationHistoryViewModel(
            router = scope.get(),
            // first parameter passed when the view model is requested
            type = args.elementAt(0, NotificationType::class),
            getUserNotificationsUseCase = scope.get(),
            analytics = scope.get(),
            context = scope.get(),
            configManager = scope.get(),
            provideRemoveUserNotificationsByTypeUseCase = scope.get(),
            provideApplicationToDisabledUseCase = scope.get(),
            isShowAppReviewUseCase = scope.get(),
            provideAppReviewRequestEnabledUseCase = scope.get()
        )
    }
}
