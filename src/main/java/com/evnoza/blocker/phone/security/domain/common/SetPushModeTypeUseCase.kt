/*
 * Saves the notification mode that a caller picks into the settings repository.
 */
package com.evnoza.blocker.phone.security.domain.common

import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetPushModeTypeUseCase(private val repository: SettingsRepository) :
    UseCase<NotificationModeType, Unit>() {
    override suspend fun executeOnBackground(params: NotificationModeType) {
        // No validation happens here: every NotificationModeType value reaches the repository as
        // given.
        repository.setNotificationModeType(params)
    }
}
