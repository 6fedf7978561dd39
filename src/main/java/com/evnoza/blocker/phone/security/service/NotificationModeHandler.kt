/*
 * Base type for notification modes. Each subclass reports its mode, delivers Notification objects
 * through onNotification in subscribe, and returns a Job to cancel ongoing updates or null when
 * nothing keeps running. getNotificationBuilder gives every mode the same ongoing, low-priority,
 * silent service-category setup on the app's notification channel.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class NotificationModeHandler {
    abstract val mode: NotificationModeType
    abstract suspend fun subscribe(
        context: Context,
        scope: CoroutineScope,
        onNotification: (Notification) -> Unit
    ): Job?

    protected fun getNotificationBuilder(context: Context) =
        NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID).setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true).setOnlyAlertOnce(false).setAutoCancel(false)
            .setCategory(Notification.CATEGORY_SERVICE).setPriority(NotificationCompat.PRIORITY_LOW)
            .setSound(null).setColor(0)
}
