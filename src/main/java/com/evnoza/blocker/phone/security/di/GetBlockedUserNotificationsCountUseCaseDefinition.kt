/*
 * Builds a GetBlockedUserNotificationsCountUseCase for Koin around the SettingsRepository it
 * resolves from the scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBlockedUserNotificationsCountUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetBlockedUserNotificationsCountUseCase> {

    /**
     * The repository is the use case's only constructor argument here. Because params plays no
     * part, values passed at injection time are dropped.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetBlockedUserNotificationsCountUseCase =
        GetBlockedUserNotificationsCountUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
