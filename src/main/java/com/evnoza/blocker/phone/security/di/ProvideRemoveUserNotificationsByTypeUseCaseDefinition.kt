/*
 * Builds a ProvideRemoveUserNotificationsByTypeUseCase for Koin, wiring it to the
 * NotificationsRepository resolved from the current scope. This is the same repository type that
 * GetUserNotificationsUseCase receives.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideRemoveUserNotificationsByTypeUseCaseDefinition : Function2<Scope, ParametersHolder, ProvideRemoveUserNotificationsByTypeUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProvideRemoveUserNotificationsByTypeUseCase {
        // The NotificationsRepository is resolved by type with no qualifier, and Koin throws if no
        // definition for it exists.
        return ProvideRemoveUserNotificationsByTypeUseCase(
            repository = scope.get<NotificationsRepository>(qualifier = null, parameters = null)
        )
    }
}
