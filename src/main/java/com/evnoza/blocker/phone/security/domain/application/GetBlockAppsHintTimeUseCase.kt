/*
 * Returns the block-apps hint time read from the settings repository, taking no parameters.
 */
package com.evnoza.blocker.phone.security.domain.application

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class GetBlockAppsHintTimeUseCase(private val settingsRepository: SettingsRepository) {

    fun execute() = settingsRepository.getBlockAppsHintTime()
}
