/*
 * Builds an AddUserNotificationsToStoreUseCase for Koin, wiring in the NotificationsRepository
 * resolved from the current scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddUserNotificationsToStoreUseCaseDefinition :
    Function2<Scope, ParametersHolder, AddUserNotificationsToStoreUseCase> {

    /**
     * Only the unqualified NotificationsRepository binding is looked up, since the qualifier is
     * null. Injection parameters in params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddUserNotificationsToStoreUseCase =
        AddUserNotificationsToStoreUseCase(
            repository = scope.get<NotificationsRepository>(qualifier = null, parameters = null)
        )
}
