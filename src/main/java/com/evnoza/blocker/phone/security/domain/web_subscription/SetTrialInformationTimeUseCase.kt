/*
 * Passes a millisecond timestamp to the settings repository as the trial information time, which
 * GetTrialInformationTimeUseCase reads back.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class SetTrialInformationTimeUseCase(
    private val settingsRepository: SettingsRepository
) {
    fun execute(timeMs: Long) {
        settingsRepository.setTrialInformationTime(timeMs)
    }
}
