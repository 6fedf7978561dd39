/*
 * Moves preferences to version 1. For every notification type, it sets the blocked-notification
 * count to the number of notifications currently stored, then stores the version. The two use
 * cases are resolved lazily through Koin injection.
 */
package com.evnoza.blocker.phone.security.data.preferences

import android.content.SharedPreferences

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.SetBlockedUserNotificationsCountUseCase

import kotlinx.coroutines.flow.firstOrNull

import org.koin.core.component.inject

internal object MigrateV0ToV1 : Migrate {

    private val getUserNotificationsUseCase: GetUserNotificationsUseCase by inject()
    private val setBlockedUserNotificationsCountUseCase: SetBlockedUserNotificationsCountUseCase by inject()

    override val version = 1

    override suspend fun migrate(preferences: SharedPreferences) {

        for (type in NotificationType.values()) {
            val notificationsResult = getUserNotificationsUseCase
                .invoke(GetUserNotificationsUseCase.Params(type))
                .firstOrNull()

            // A failed or absent result counts as zero notifications.
            val notifications = notificationsResult?.getOrElse(emptyList()) ?: emptyList()

            setBlockedUserNotificationsCountUseCase(
                SetBlockedUserNotificationsCountUseCase.Params(
                    type,
                    notifications.size
                )
            )
        }

        // Stores version 1 only after every count is set, which ends the helper's loop.
        super.migrate(preferences)
    }
}
