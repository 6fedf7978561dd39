/*
 * Hides one notification by first announcing it to in-process listeners through a local broadcast
 * that carries it as an extra, and then saving it in the snooze notifications repository.
 */
package com.evnoza.blocker.phone.security.domain.notification.snooze

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.domain.base.UseCase

class AddNotificationToHideUseCase(
    private val broadcastManager: LocalBroadcastManager,
    private val repository: SnoozeNotificationsRepository
) : UseCase<UserSnoozeNotification, Unit>() {

    override suspend fun executeOnBackground(params: UserSnoozeNotification){
        Intent().also{ intent ->
            intent.action = Constants.ACTION_SNOOZE_NOTIFICATION
            intent.putExtra(Constants.KEY_SNOOZE_NOTIFICATION, params)
            broadcastManager.sendBroadcast(intent)
        }
        // This runs after the broadcast, so receivers may handle the notification before it is
        // stored. The repository takes a list, so the single item is wrapped.
        repository.add( listOf( params ) )
    }

}
