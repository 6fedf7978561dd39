/*
 * Builds a ClearAppDataUseCase for Koin from the Android Context and the SettingsRepository held
 * in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ClearAppDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearAppDataUseCaseDefinition :
    Function2<Scope, ParametersHolder, ClearAppDataUseCase> {

    /**
     * Both lookups use no qualifier, so each takes the default binding of its type. Koin throws if
     * either binding is absent.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ClearAppDataUseCase =
        ClearAppDataUseCase(
            context = scope.get<Context>(qualifier = null, parameters = null),
            settingsRepository = scope.get<SettingsRepository>(qualifier = null, parameters = null)
        )
}
