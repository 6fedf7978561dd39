/*
 * Reads the stored count of post-notification permission checks from the settings repository, with
 * no default or range check applied.
 */
package com.evnoza.blocker.phone.security.domain.notification_push.usecase

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository

class GetPostNotificationPermissionCheckAmountUseCase(
    private val settingsRepository: SettingsRepository
) {
    fun execute(): Int {
        return settingsRepository.postNotificationPermissionCheckAmount
    }
}
