/*
 * Writes the given permission check count to the settings repository as is, so zero or negative
 * values pass through unchanged.
 */
package com.evnoza.blocker.phone.security.domain.notification_push.usecase

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class SetPostNotificationPermissionCheckAmountUseCase(
    private val settingsRepository: SettingsRepository
) {
    fun execute(amount: Int) {
        settingsRepository.postNotificationPermissionCheckAmount = amount
    }
}
