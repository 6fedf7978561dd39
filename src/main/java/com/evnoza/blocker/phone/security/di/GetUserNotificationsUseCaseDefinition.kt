/*
 * Builds a GetUserNotificationsUseCase for Koin from the notifications repository and the
 * disabled-applications repository, both resolved from the calling scope. The object has the
 * (Scope, ParametersHolder) function shape of a Koin definition lambda.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserNotificationsUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserNotificationsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetUserNotificationsUseCase {
        // Both lookups go by type with no qualifier, so Koin throws if either repository has no
        // definition reachable from this scope.
        return GetUserNotificationsUseCase(
            notificationsRepository = scope.get<NotificationsRepository>(qualifier = null, parameters = null),
            disabledApplicationsRepository = scope.get<DisabledApplicationsRepository>(qualifier = null, parameters = null)
        )
    }
}
