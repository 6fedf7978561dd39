/*
 * Watches the status bar for other apps' notifications and, while protection is enabled, cancels
 * the clearable ones a use case marks as blockable and snoozes the non-clearable ones another use
 * case selects. Blocked notifications are buffered in memory, and a periodic job adds their
 * per-type counts to the stored totals and then stores them. The coroutine scope exists only
 * between onListenerConnected and onListenerDisconnected, so blocking, flushing and snooze-cache
 * removal happen only in that window. Local broadcasts can snooze, cancel or re-sweep
 * notifications on request, and four key sets keep each analytics event to one report per
 * notification key per hour.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.launchPeriodicAsync
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.domain.application.IsNotificationCanBeBlockedUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.intent.AddPendingIntentToCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.SetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddSnoozeNotificationToCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.RemoveSnoozeNotificationFromCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ShouldBeSnoozedNotificationUseCase
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import timber.log.Timber

class NotificationManagerService : NotificationListenerService() {

    /**
     * Runs in its own main-thread scope rather than in `scope`, so the hourly reset lives from
     * onCreate to onDestroy whatever the connection state.
     */
    private var bufferCleanerJob: Job? = null

    /**
     * Null before the first connection and after a disconnect; every `scope?.launch` in that time
     * does nothing, so no notification is blocked or flushed.
     */
    private var scope: CoroutineScope? = null

    private val isProtectionEnabledUseCase by inject<IsProtectionEnabledUseCase>()
    private val addUserNotificationsToStoreUseCase by inject<AddUserNotificationsToStoreUseCase>()
    private val getBlockedUserNotificationsCountUseCase by inject<GetBlockedUserNotificationsCountUseCase>()
    private val setBlockedUserNotificationsCountUseCase by inject<SetBlockedUserNotificationsCountUseCase>()
    private val isNotificationCanBeBlockedUseCase by inject<IsNotificationCanBeBlockedUseCase>()
    private val addPendingIntentToCacheUseCase by inject<AddPendingIntentToCacheUseCase>()
    private val addSnoozeNotificationToCacheUseCase by inject<AddSnoozeNotificationToCacheUseCase>()
    private val removeSnoozeNotificationFromCacheUseCase by inject<RemoveSnoozeNotificationFromCacheUseCase>()
    private val shouldBeSnoozedNotificationUseCase by inject<ShouldBeSnoozedNotificationUseCase>()

    private val broadcastManager by inject<LocalBroadcastManager>()

    private val analytics by inject<Analytics>()

    /**
     * Appended by doCancelNotification and drained from the front by the flush; both run on the
     * main dispatcher. Entries survive a disconnect and are flushed by the loop started at the
     * next connection.
     */
    private val notifications = mutableListOf<UserNotification>()

    /**
     * With the SupervisorJob in `scope`, a child that fails is logged here and does not cancel its
     * siblings.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "NotificationListener received an error")
    }

    /**
     * A key is reported only when `add` returns true, that is, the first time it is seen since the
     * last reset.
     */
    private val postedNotificationsKeys = mutableSetOf<String>()
    private val removedNotificationsKeys = mutableSetOf<String>()
    private val snoozedNotificationsKeys = mutableSetOf<String>()
    private val canceledNotificationsKeys = mutableSetOf<String>()


    override fun onCreate() {
        super.onCreate()
        Timber.d("Notification listener is created")

        // Resets the analytics de-duplication keys every hour, on the main thread where the
        // listener callbacks add to them
        bufferCleanerJob = CoroutineScope(Dispatchers.Main).launch {
            // The first reset comes one hour after creation, not at startup.
            delay(TimeUnit.HOURS.toMillis(1))

            while (true) {
                postedNotificationsKeys.clear()
                removedNotificationsKeys.clear()
                snoozedNotificationsKeys.clear()
                canceledNotificationsKeys.clear()
                delay(TimeUnit.HOURS.toMillis(1))
            }
        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Timber.d("Notification listener is connected")
        // A fresh scope is made for each connection because the previous one was cancelled on
        // disconnect.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + handler)
        this.scope = scope



        // An empty buffer skips the whole flush, so stored counts are only rewritten when
        // something was blocked.
        scope.launchPeriodicAsync(5000) {
            if (notifications.isEmpty()) return@launchPeriodicAsync
            // The batch is the buffer as it stands now; notifications blocked while this flush is
            // suspended stay buffered for the next one.
            val batch = notifications.toList()
            NotificationType.entries.forEach {
                // A missing or failed stored count becomes 0. For example, a stored Web count of 3
                // and a batch with two Web entries and one Application entry writes Web as 5 and
                // Application as its stored value plus 1. Each type is written on every flush,
                // even one with no entries in the batch.
                val currentCount = getBlockedUserNotificationsCountUseCase(it).firstOrNull()
                    ?.getOrElse(0) ?: 0
                val currentNotificationsCount = batch.filter { notification ->
                    notification.type == it
                }.size
                val totalCount = currentCount + currentNotificationsCount
                setBlockedUserNotificationsCountUseCase(
                    SetBlockedUserNotificationsCountUseCase.Params(
                        type = it,
                        count = totalCount
                    )
                )
            }
            // The counts are written before the batch is stored and dropped from the buffer, so each
            // buffered notification is counted once, in the flush that stores it.
            addUserNotificationsToStoreUseCase(batch)
            // Only the first batch.size entries are removed. These are the ones copied into the
            // batch, so anything appended during the flush is kept.
            notifications.subList(0, batch.size).clear()
        }

        // Sweeps what is already showing, so notifications posted before the connection are also
        // checked.
        onBlockNotifications()

        val intentFilter = IntentFilter().apply {
            addAction(Constants.ACTION_SNOOZE_NOTIFICATION)
            addAction(Constants.ACTION_REFRESH_NOTIFICATIONS)
            addAction(Constants.ACTION_CANCEL_NOTIFICATIONS)
        }

        // Paired with the unregister in onListenerDisconnected, so each connection registers the
        // receiver once.
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)

    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Timber.d("Notification listener is disconnected")

        // requestRebind needs API 24. It asks the system to bind the listener again after the link
        // is lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(
                ComponentName(
                    this,
                    NotificationManagerService::class.java
                )
            )
        }

        // This stops the flush loop and any blocking still running. Buffered notifications stay in
        // `notifications` until the next connection.
        scope?.cancel()
        scope = null

        broadcastManager.unregisterReceiver(broadcastReceiver)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)

        // A null notification or key skips only the analytics event. The snapshot refresh and the
        // full sweep still run.
        sbn?.key?.let {
            if (postedNotificationsKeys.add(it)) {
                analytics.track(Analytics.Event.Component.Notification.NotificationPosted)
            }
        }

        onUpdateNotifications()
        // The sweep covers every active notification, not just the one posted.
        onBlockNotifications()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)

        sbn ?: return

        sbn.key?.let {
            if (removedNotificationsKeys.add(it)) {
                analytics.track(Analytics.Event.Component.Notification.NotificationRemoved)
            }
        }

        // Removal refreshes the snapshot but does not sweep. The snooze-cache entry is dropped
        // only while connected.
        onUpdateNotifications()

        scope?.launch {
            removeSnoozeNotificationFromCacheUseCase(sbn.toUserSnoozeNotification())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bufferCleanerJob?.cancel()
        Timber.d("Notification listener is destroyed")
    }

    /**
     * Handles the three local actions registered in onListenerConnected and logs any other action
     * as an error.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                Constants.ACTION_SNOOZE_NOTIFICATION -> {
                    val notification = intent.extras?.let {
                        // API 33 has the typed getParcelable. Older versions use the untyped call
                        // with a safe cast, so a missing extra or one of the wrong type ends
                        // handling.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(
                                Constants.KEY_SNOOZE_NOTIFICATION,
                                UserSnoozeNotification::class.java
                            )
                        } else {
                            it.getParcelable(Constants.KEY_SNOOZE_NOTIFICATION) as? UserSnoozeNotification
                        }
                    } ?: return

                    snoozeNotification(notification.key)

                    // The key and the group key are both passed to cancelNotifications after the
                    // snooze.
                    cancelNotifications(
                        arrayOf(
                            notification.key,
                            notification.groupKey
                        )
                    )

                    Timber.d("Notification has been snoozed - $notification")
                }

                Constants.ACTION_REFRESH_NOTIFICATIONS -> {
                    onUpdateNotifications()
                    onBlockNotifications()
                    Timber.d("Notifications have been refreshed")
                }

                Constants.ACTION_CANCEL_NOTIFICATIONS -> {
                    val keys =
                        intent.getStringArrayExtra(Constants.KEY_NOTIFICATIONS_KEYS) ?: arrayOf()
                    cancelNotifications(keys)
                }

                else -> {
                    Timber.e("Unknown broadcast action: ${intent.action}")
                }
            }
        }
    }

    companion object {
        /**
         * A snapshot of the clearable active notifications, shared through the companion. It is
         * replaced as a whole on each update.
         */
        val data = mutableListOf<UserNotification>()
    }

    private fun onUpdateNotifications() {
        try {
            // The list is cleared first, so if reading or mapping the active notifications throws,
            // `data` stays empty until the next successful update.
            data.clear()
            data.addAll(
                activeNotifications
                    .filter { it.isClearable }
                    .map { it.toUserNotification() }
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Returns null when not connected. A missing protection value ends the sweep, and a failed
     * result counts as disabled.
     */
    private fun onBlockNotifications() = scope?.launch {
        val isProtectionEnabled =
            isProtectionEnabledUseCase(NoParams).firstOrNull()?.getOrElse(false) ?: return@launch
        if (!isProtectionEnabled) return@launch
        activeNotifications.forEach {
            doCancelNotification(it)
        }
    }

    private suspend fun doCancelNotification(sbn: StatusBarNotification?) {

        sbn ?: return
        // The app's own notifications are never blocked or snoozed.
        if (sbn.packageName == this.packageName) return

        // Clearable notifications can be cancelled and buffered. Non-clearable ones can only be
        // cached and snoozed.
        if (sbn.isClearable) {
            val userNotification = sbn.toUserNotification()
            val shouldBeRemoved = isNotificationCanBeBlockedUseCase(userNotification)
                .getOrElse(false)

            if (shouldBeRemoved) {
                sbn.key?.let {
                    if (canceledNotificationsKeys.add(it)) {
                        analytics.track(Analytics.Event.Component.Notification.NotificationCanceled)
                    }
                }
                cancelNotifications(arrayOf(sbn.key, sbn.groupKey))
                Timber.d("Protection is enabled and this notification is skipped")
                // Buffered for counting and storage at the next flush.
                notifications.add(userNotification)

                // The content intent is cached under the notification key only when the
                // notification has one.
                sbn.notification.contentIntent?.let {
                    addPendingIntentToCacheUseCase(
                        AddPendingIntentToCacheUseCase.Params(
                            key = sbn.key,
                            intent = it
                        )
                    )
                }

                Timber.d("User notification has been saved")
            }
        } else {
            Timber.d("This notification is not clearable: $sbn")

            val userSnoozeNotification = sbn.toUserSnoozeNotification()

            // Every non-clearable notification from another app is cached, whether or not it is
            // snoozed. onNotificationRemoved drops the entry again.
            addSnoozeNotificationToCacheUseCase(userSnoozeNotification)

            val shouldBeSnoozed =
                shouldBeSnoozedNotificationUseCase(userSnoozeNotification).getOrElse(false)
            Timber.d("This notification should be blocked($shouldBeSnoozed): $userSnoozeNotification")

            if (shouldBeSnoozed) {
                snoozeNotification(userSnoozeNotification.key)
            }
        }

    }

    private fun snoozeNotification(key: String) {
        // The timed snooze call needs API 26. Below that nothing happens, and no analytics event
        // is sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        if (snoozedNotificationsKeys.add(key)) {
            analytics.track(Analytics.Event.Component.Notification.NotificationSnoozed)
        }

        // Snooze for the longest possible duration
        snoozeNotification(key, Long.MAX_VALUE - System.currentTimeMillis())
    }

    /**
     * Keeps only the package, key and group key, which is what the snooze cache and the cancel
     * step use.
     */
    private fun StatusBarNotification.toUserSnoozeNotification() = UserSnoozeNotification(
        pkg = this.packageName,
        key = this.key,
        groupKey = this.groupKey
    )

    private fun StatusBarNotification.toUserNotification(): UserNotification {
        val groupKey = this.groupKey
        // The check ignores case. A group key containing "Web:" gives NotificationType.Web, and
        // anything else gives Application; this type decides which count the flush raises.
        val isFromWeb = groupKey.contains("web:", ignoreCase = true)
        val extras = this.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)
        val bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG)
        val content = extras.getCharSequence(Notification.EXTRA_TEXT)
        val bigContent = extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
        val subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)
        // A null or empty title or text becomes "", while a null or empty big title, big text or
        // sub-text becomes null.
        return UserNotification(
            appPackage = this.packageName,
            key = this.key,
            groupKey = groupKey,
            type = if (isFromWeb) NotificationType.Web else NotificationType.Application,
            title = if (title.isNullOrEmpty()) "" else title.toString(),
            titleBig = if (bigTitle.isNullOrEmpty()) null else bigTitle.toString(),
            text = if (content.isNullOrEmpty()) "" else content.toString(),
            textBig = if (bigContent.isNullOrEmpty()) null else bigContent.toString(),
            subText = if (subText.isNullOrEmpty()) null else subText.toString(),
            createDate = Date(this.postTime)
        )
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

}
