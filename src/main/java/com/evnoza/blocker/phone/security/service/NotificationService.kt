/*
 * Keeps a long-running Android service in the foreground with a notification that follows the
 * current notification mode, and runs periodic background work. On creation it collects mode
 * changes, starting with TurnProtection, and for each new mode cancels the old handler
 * subscription and starts the matching one, whose notifications go to startForeground. Two
 * periodic tasks expire demo mode or subscription and refresh remote config. A clean-notifications
 * intent removes stored Application and Web notifications, then enables the review request. All
 * coroutines share one scope, which onDestroy cancels.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.launchPeriodicAsync
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.GetNotificationModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideExpireDemoModeOrSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewRequestEnabledUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

class NotificationService : Service() {

    private val getNotificationModeTypeUseCase by inject<GetNotificationModeTypeUseCase>()
    private val getUserNotificationsUseCase by inject<GetUserNotificationsUseCase>()
    private val provideRemoveUserNotificationsByTypeUseCase by inject<ProvideRemoveUserNotificationsByTypeUseCase>()
    private val provideExpireDemoModeOrSubscriptionUseCase by inject<ProvideExpireDemoModeOrSubscriptionUseCase>()
    private val provideAppReviewRequestEnabledUseCase by inject<ProvideAppReviewRequestEnabledUseCase>()
    private val analytics by inject<Analytics>()
    private val configManager by inject<ConfigManager>()

    override fun onBind(intent: Intent?): IBinder? = null

    private var notificationModeJob: Job? = null
    /**
     * SupervisorJob stops a failure in one child from cancelling its siblings. Main.immediate runs
     * handler callbacks and startForeground on the main thread, with no re-dispatch when already
     * there.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )

    /**
     * Looked up by mode in onNotificationModeChanged, and the first match wins. A mode with no
     * handler here drops the foreground state.
     */
    private val handlers: List<NotificationModeHandler> = listOf(
        GeneralNotificationModeHandler(
            getUserNotificationsUseCase = getUserNotificationsUseCase
        ),
        TurnProtectionNotificationModeHandler()
    )

    override fun onCreate() {
        super.onCreate()

        scope.launch {
            // Shows the TurnProtection notification before the flow emits. distinctUntilChanged
            // only compares values within the flow, so a first emitted TurnProtection still
            // re-subscribes once.
            onNotificationModeChanged(NotificationModeType.TurnProtection)

            getNotificationModeTypeUseCase(NoParams)
                .map { it.getOrElse(NotificationModeType.TurnProtection) }
                .distinctUntilChanged()
                .collect {
                    onNotificationModeChanged(it)
                }
        }

        // getLong is read once here, so a later configManager.fetch does not change this task's
        // timing until onCreate runs again. 15 seconds is passed as 15 000 ms.
        scope.launchPeriodicAsync(
            configManager.getLong(Constants.RemoteConfig.Key.WEBSUB_CHECKING_INTERVAL),
            TimeUnit.SECONDS.toMillis(15)
        ) {
            provideExpireDemoModeOrSubscriptionUseCase.invoke(NoParams)
        }

        // 30 minutes is 1 800 000 ms and 1 minute is 60 000 ms.
        scope.launchPeriodicAsync(
            TimeUnit.MINUTES.toMillis(30),
            TimeUnit.MINUTES.toMillis(1)
        ) {
            configManager.fetch()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Case is ignored. Any other action only keeps the service alive.
        if (intent?.action.equals(Constants.ACTION_CLEAN_NOTIFICATIONS, true)) {
            onCleanNotifications()
        }

        // Asks the system to recreate the service after it is killed, which re-runs onCreate and
        // its subscriptions.
        return START_STICKY
    }

    private fun onCleanNotifications() {
        analytics.track(Analytics.Event.Component.Notification.HistoryClean)

        // Runs in order within one coroutine, so the review request is enabled only after both
        // removal calls return.
        scope.launch {
            provideRemoveUserNotificationsByTypeUseCase.invoke(NotificationType.Application)

            provideRemoveUserNotificationsByTypeUseCase.invoke(NotificationType.Web)

            provideAppReviewRequestEnabledUseCase.invoke(true)
        }
    }

    suspend fun onNotificationModeChanged(mode: NotificationModeType) {
        // Cancel the previous subscription first, so only one handler posts to NOTIFICATION_ID at a
        // time.
        notificationModeJob?.cancel()
        notificationModeJob = null

        val handler = handlers.firstOrNull { it.mode == mode }
        if (handler == null) {
            // Only leaves foreground mode; the service itself keeps running.
            stopNotification()
            return
        }

        // The returned Job is kept so the next mode change can cancel it.
        notificationModeJob = handler.subscribe(
            context = this,
            scope = scope,
            onNotification = { notification ->
                startNotification(notification)
            }
        )
    }

    @Suppress("DEPRECATION")
    private fun startNotification(notification: Notification) {
        // Every branch reuses Constants.NOTIFICATION_ID, so each call replaces the notification
        // shown. API 34+ declares special use, R through 33 declare camera and microphone, and
        // older versions declare no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                Constants.NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                Constants.NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(
                Constants.NOTIFICATION_ID,
                notification
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun stopNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // DETACH and stopForeground(false) both leave the last notification visible while the
            // service stops being foreground.
            stopForeground(STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the mode collection, the handler job and both periodic tasks together.
        scope.cancel()
    }
}
