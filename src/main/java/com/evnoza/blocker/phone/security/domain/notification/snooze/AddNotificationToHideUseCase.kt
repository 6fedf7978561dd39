package com.evnoza.blocker.phone.security.domain.notification.snooze

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

/**
 * Announces a newly hidden notification to in-process listeners, then stores it in the snooze
 * repository.
 */
class AddNotificationToHideUseCase(
    private val broadcastManager: LocalBroadcastManager,
    private val repository: SnoozeNotificationsRepository
) : UseCase<UserSnoozeNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserSnoozeNotification){
        Intent().also{ intent ->
            intent.action = "com.evnoza.blocker.phone.security.snooze.notification"
            intent.putExtra("com.evnoza.blocker.phone.security.key.snooze.notification", params)
            broadcastManager.sendBroadcast(intent)
        }
        // Runs after the broadcast, so listeners are told even if this add fails.
        repository.add( listOf( params ) )
    }

}
