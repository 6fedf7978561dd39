/*
 * Exposes a Flow of the blocked-notification count for one notification type, read from the
 * settings repository rather than from the notifications store.
 */
package com.evnoza.blocker.phone.security.domain.notification

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.FlowUseCase
import kotlinx.coroutines.flow.Flow

class GetBlockedUserNotificationsCountUseCase(private val repository: SettingsRepository) :
    FlowUseCase<NotificationType, Int>() {

    /**
     * Not a suspend function: it returns the Flow itself, so the count reaches callers only when
     * they collect it.
     */
    override fun executeOnBackground(params: NotificationType): Flow<Int> {
        return repository.getBlockedNotificationsCount(params)
    }
}
