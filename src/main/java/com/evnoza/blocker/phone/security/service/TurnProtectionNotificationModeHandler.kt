/*
 * Shows a static notification whose only action is a button that opens MainActivity. subscribe
 * builds the notification once, using the shared builder plus a custom layout, and hands it to
 * onNotification. It returns null because it starts no coroutine that would need cancelling.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class TurnProtectionNotificationModeHandler : NotificationModeHandler() {
    override val mode: NotificationModeType = NotificationModeType.TurnProtection
    /**
     * Runs straight through without suspending, and the notification is never refreshed after this
     * single call.
     */
    override suspend fun subscribe(
        context: Context,
        scope: CoroutineScope,
        onNotification: (Notification) -> Unit
    ): Job? {
        val builder = getNotificationBuilder(context)
        builder.setContent(getContent(context))
        onNotification(builder.build())
        return null
    }

    private fun getContent(context: Context): RemoteViews {
        val layout =
            RemoteViews(context.packageName, R.layout.layout_notification_getting_premium)
        // The turn-on button opens MainActivity with the IPP action
        val openNotifications = Intent(context, MainActivity::class.java).apply {
            action = Constants.ACTION_OPEN_INAPP
        }
        layout.setOnClickPendingIntent(
            R.id.btn_turn_on,
            PendingIntent.getActivity(
                context,
                0,
                openNotifications,
                (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    .takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.M }
                    ?: PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return layout
    }
}
