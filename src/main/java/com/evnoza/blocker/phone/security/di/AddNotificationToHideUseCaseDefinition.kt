/*
 * Builds an AddNotificationToHideUseCase for Koin from the LocalBroadcastManager and
 * SnoozeNotificationsRepository it fetches out of the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddNotificationToHideUseCaseDefinition :
    Function2<Scope, ParametersHolder, AddNotificationToHideUseCase> {

    /**
     * Each scope.get call with a null qualifier resolves the unqualified binding of that type, so
     * a missing binding fails here. The params argument is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddNotificationToHideUseCase =
        AddNotificationToHideUseCase(
            broadcastManager = scope.get<LocalBroadcastManager>(qualifier = null, parameters = null),
            repository = scope.get<SnoozeNotificationsRepository>(qualifier = null, parameters = null)
        )
}
