/*
 * Drives the notification listener service directly while a recording proxy from ServiceTestKit
 * replaces the system notification manager, logging each call as its method name and arguments.
 * The first test blocks one of two installed apps and posts notifications through the service's
 * shadow. It checks that only the blocked app's notifications are cancelled by key and group key,
 * and that after a five-second delay they are stored in history and counted. The second test marks
 * ongoing notifications as hidden, once before the listener connects and once while it is
 * connected. It checks that both are snoozed but only the one hidden while connected is also
 * cancelled.
 */
package com.evnoza.blocker.phone.security.service

import android.app.Notification
import android.os.Looper
import android.service.notification.StatusBarNotification
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToBlockedUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.service.ServiceTestKit.app
import com.evnoza.blocker.phone.security.service.ServiceTestKit.install
import com.evnoza.blocker.phone.security.service.ServiceTestKit.recordListenerCalls
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationManagerServiceTest {

    /**
     * Declared above the service fields because initializers run in order, so the proxy is
     * registered before the service is created and bound.
     */
    private val calls = recordListenerCalls()
    private val controller = Robolectric.buildService(NotificationManagerService::class.java)
    private val service = controller.create().bind().get()

    @After
    fun tearDown() {
        controller.destroy()
        ServiceTestKit.tearDownApp()
    }

    /**
     * Adds the notification to the service's active list and returns the last entry the service
     * then reports, so callers hold the same key and group key the service will use.
     */
    private fun post(pkg: String, id: Int, ongoing: Boolean = false): StatusBarNotification {
        val notification = Notification.Builder(app, "true_blocker")
            .setSmallIcon(R.drawable.ic_notification).setContentTitle("Win").setContentText("A prize")
            .setOngoing(ongoing).build()
        shadowOf(service).addActiveNotification(pkg, id, notification)
        return service.activeNotifications.last()
    }

    /**
     * The proxy appends to calls under this same lock, so the filter reads a consistent snapshot
     * even while the service may still be adding calls.
     */
    private fun callsOf(name: String) = synchronized(calls) { calls.filter { it.first == name } }

    @Test
    fun cancelsStoresAndCountsNotificationsOfBlockedApps() = runBlocking {
        install("com.chat")
        install("com.game")
        koinGet<AddUserApplicationToBlockedUseCase>()("com.chat")
        koinGet<ProvideProtectionStateUseCase>()(true)
        // A pass takes the active notifications in order: once the chat one is cancelled, the
        // game one before it has been passed over.
        post("com.game", 2)
        val first = post("com.chat", 1)
        service.onListenerConnected()
        idleUntil { callsOf("cancelNotificationsFromListener").size == 1 }
        service.cancelNotification(first.key) // the system drops it
        // Posted after the listener has connected, so it reaches the service through
        // onNotificationPosted rather than the connect pass, which produces the second cancel
        // call.
        val second = post("com.chat", 3)
        service.onNotificationPosted(second)
        idleUntil { callsOf("cancelNotificationsFromListener").size == 2 }

        val history = koinGet<GetUserNotificationsUseCase>()
        suspend fun stored() = history(GetUserNotificationsUseCase.Params(NotificationType.Application)).first().getOrNull()!!
        // Right after the cancels, the history is still empty; the two entries appear only after
        // the main looper has been moved five seconds forward.
        assertEquals(emptyList<Any>(), stored())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { runBlocking { stored() }.isNotEmpty() }

        // Argument 1 of each cancel call is an array holding the notification's key followed by
        // its group key.
        val cancelled = callsOf("cancelNotificationsFromListener").map { (it.second[1] as Array<*>).toList() }
        assertEquals(listOf(listOf(first.key, first.groupKey), listOf(second.key, second.groupKey)), cancelled)
        assertEquals(setOf(first.key, second.key), stored().map { it.key }.toSet())
        // The two cancelled chat notifications give a count of 2; the game notification was never
        // cancelled or stored.
        assertEquals(2, koinGet<GetBlockedUserNotificationsCountUseCase>()(NotificationType.Application).first().getOrNull())
    }

    @Test
    fun snoozesHiddenOngoingNotifications() = runBlocking {
        koinGet<ProvideProtectionStateUseCase>()(true)
        // Both notifications are ongoing; the hide use case identifies each by package, key and
        // group key.
        val player = post("com.player", 1, ongoing = true)
        val vpn = post("com.vpn", 2, ongoing = true)
        val hide = koinGet<AddNotificationToHideUseCase>()

        // Hidden before the listener connects: its pass snoozes it (and, taking the active
        // notifications in order, has passed over the other one by then).
        hide(UserSnoozeNotification(vpn.packageName, vpn.key, vpn.groupKey))
        service.onListenerConnected()
        idleUntil { callsOf("snoozeNotificationUntilFromListener").size == 1 }
        // Hidden while connected: snoozed and cancelled at once.
        hide(UserSnoozeNotification(player.packageName, player.key, player.groupKey))
        idleUntil { callsOf("snoozeNotificationUntilFromListener").size == 2 }

        // Argument 1 of each snooze call is the key, and the keys come in the order they were
        // hidden: the one hidden before connecting comes first.
        val snoozed = callsOf("snoozeNotificationUntilFromListener").map { it.second[1] }
        assertEquals(listOf(vpn.key, player.key), snoozed)
        // Only the notification hidden while connected gets a cancel call; the one snoozed during
        // the connect pass gets none.
        assertEquals(listOf(listOf(player.key, player.groupKey)),
            callsOf("cancelNotificationsFromListener").map { (it.second[1] as Array<*>).toList() })
    }
}
