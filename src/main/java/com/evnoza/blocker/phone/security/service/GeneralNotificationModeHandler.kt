/*
 * Builds and publishes an ongoing notification that summarizes the user's stored web and
 * application notifications. subscribe launches a coroutine in the caller's scope that merges both
 * notification streams into one NotificationItem list on the Default dispatcher. For each list it
 * calls getContent to build a custom layout, and it hands the built notification to
 * onNotification. getContent shows a count, app icons and two buttons, one for history and one for
 * cleaning. Cancelling the returned Job stops the updates.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.entity.NotificationItem
import com.evnoza.blocker.phone.security.presentation.entity.toItem
import com.evnoza.blocker.phone.security.common.debounceNonFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GeneralNotificationModeHandler(
    private val getUserNotificationsUseCase: GetUserNotificationsUseCase
) : NotificationModeHandler() {
    override val mode: NotificationModeType = NotificationModeType.General
    override suspend fun subscribe(
        context: Context,
        scope: CoroutineScope,
        onNotification: (Notification) -> Unit
    ): Job {
        return scope.launch {
            // combine emits only after both streams have produced a value, then again whenever
            // either one does, always pairing the latest value of each.
            combine(
                getUserNotificationsUseCase(
                    GetUserNotificationsUseCase.Params(
                        NotificationType.Web
                    )
                ),
                getUserNotificationsUseCase(
                    GetUserNotificationsUseCase.Params(
                        NotificationType.Application
                    )
                )
            ) { web, application ->
                listOf(web, application)
            }.distinctUntilChanged().debounceNonFirst(250L).map { results ->
                results.map { it.getOrElse(emptyList()) }.flatten().mapNotNull { notification ->
                    notification.toItem(context)
                }
            }.flowOn(Dispatchers.Default).collect { notifications ->
                val builder = getNotificationBuilder(context)
                // one icon per app package
                val appList = notifications.distinctBy { it.appPackage }
                builder.setContent(
                    getContent(
                        context,
                        appList,
                        notifications.size
                    )
                )
                onNotification(builder.build())
            }
        }
    }

    internal fun getContent(
        context: Context,
        notifications: List<NotificationItem>,
        count: Int
    ): RemoteViews {
        val layout = RemoteViews(context.packageName, R.layout.layout_notification_main)
        layout.setTextViewText(R.id.count, count.toString())
        // Clears the container so it holds only the icons added below.
        layout.removeAllViews(R.id.apps_layout)
        // Integer division of pixel widths; e.g. if toPx returned 380, 164 and 22 unchanged,
        // maxApps is 216 / 22 = 9, and the loop below keeps the first 8 items.
        val maxApps = (MAX_NOTIFICATION_CENTER_WIDTH - 164.toPx) / 22.toPx
        notifications.take(maxApps - 1).forEach { item ->
            val iconLayout = RemoteViews(context.packageName, R.layout.layout_notification_app)
            iconLayout.setImageViewBitmap(R.id.icon, item.icon.toBitmap())
            layout.addView(R.id.apps_layout, iconLayout)
        }
        val openNotifications = Intent(context, MainActivity::class.java).apply {
            action = Constants.ACTION_OPEN_NOTIFICATIONS_HISTORY
        }
        layout.setOnClickPendingIntent(
            R.id.history,
            PendingIntent.getActivity(
                context,
                0,
                openNotifications,
                (PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    .takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.M }
                    ?: PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        val removeNotifications = Intent(context, NotificationService::class.java).apply {
            action = Constants.ACTION_CLEAN_NOTIFICATIONS
        }
        layout.setOnClickPendingIntent(
            R.id.remove,
            Build.VERSION.SDK_INT.takeIf { it >= Build.VERSION_CODES.M }?.let {
                PendingIntent.getService(
                    context,
                    0,
                    removeNotifications,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } ?: PendingIntent.getService(
                context,
                0,
                removeNotifications,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return layout
    }

    companion object {
        private val MAX_NOTIFICATION_CENTER_WIDTH = 380.toPx
    }
}
