/*
 * Reads the current Environment from the settings repository on the IO dispatcher; callers get it
 * inside Either, with any repository exception returned as Left instead of thrown.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase
import com.evnoza.blocker.phone.security.domain.entity.Environment

class GetEnvironmentUseCase(
    private val settingsRepository: SettingsRepository
) : UseCase<NoParams, Environment>() {

    override suspend fun executeOnBackground(params: NoParams): Environment {
        return settingsRepository.getEnvironment()
    }
}
