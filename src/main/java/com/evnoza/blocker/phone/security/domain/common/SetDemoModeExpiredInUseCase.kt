/*
 * Starts the demo period by storing an expiry equal to now plus the configured "test_time" value,
 * which is added to the time in milliseconds.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetDemoModeExpiredInUseCase(
    private val configManager: ConfigManager,
    private val settingsRepository: SettingsRepository
) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        // For example, a value of 60000 sets the expiry one minute ahead, and the expiry check
        // treats the demo as expired once that moment has passed.
        val time = configManager.getLong("test_time")
        settingsRepository.setDemoModeExpiredIn(java.util.Date(java.util.Date().time + time))
    }
}
