/*
 * Saves a blocked-notification count for one notification type to the settings repository.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class SetBlockedUserNotificationsCountUseCase(
    private val repository: SettingsRepository
) : UseCase<SetBlockedUserNotificationsCountUseCase.Params, Unit>() {

    override suspend fun executeOnBackground(params: Params) {
        repository.setBlockedNotificationsCount(params.type, params.count)
    }

    /**
     * Pairs type and count because the use case takes one params value; the count is passed on
     * unchecked.
     */
    data class Params(val type: NotificationType, val count: Int)
}
