/*
 * Returns the trial information time read from settings, passing a null result through unchanged.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class GetTrialInformationTimeUseCase(
    private val settingsRepository: SettingsRepository
) {
    fun execute(): Long? {
        return settingsRepository.getTrialInformationTime()
    }
}
