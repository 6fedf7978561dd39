/*
 * Stores the given Environment through the settings repository on the IO dispatcher; invoke yields
 * Right(Unit) on success, or Left with the exception if the write throws.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase
import com.evnoza.blocker.phone.security.domain.entity.Environment

class ProvideEnvironmentUseCase(
    private val settingsRepository: SettingsRepository
) : UseCase<Environment, Unit>() {

    override suspend fun executeOnBackground(params: Environment) {
        settingsRepository.setEnvironment(params)
    }
}
