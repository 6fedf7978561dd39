/*
 * Stores a block-apps hint time, given in milliseconds, through the settings repository.
 */
package com.evnoza.blocker.phone.security.domain.application

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class SetBlockAppsHintTimeUseCase(private val settingsRepository: SettingsRepository) {

    fun execute(timeMs: Long) {
        settingsRepository.setBlockAppsHintTime(timeMs)
    }
}
