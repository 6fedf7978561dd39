/*
 * Builds a SetBlockedUserNotificationsCountUseCase for Koin around the SettingsRepository in the
 * calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.notification.SetBlockedUserNotificationsCountUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetBlockedUserNotificationsCountUseCaseDefinition :
    Function2<Scope, ParametersHolder, SetBlockedUserNotificationsCountUseCase> {

    /**
     * It resolves the same SettingsRepository binding as the count getter's definition, so the
     * setter and the getter are handed whatever instance that binding supplies.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SetBlockedUserNotificationsCountUseCase =
        SetBlockedUserNotificationsCountUseCase(
            repository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
