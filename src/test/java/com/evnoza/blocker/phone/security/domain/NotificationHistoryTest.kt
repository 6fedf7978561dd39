/*
 * Exercises the notification history use cases: storing entries, reading one type newest first,
 * clearing one type, and leaving out apps in the disabled list. The notification helper dates each
 * entry relative to one fixed now, so hoursAgo alone sets the order. The history helper reads the
 * first emission of the use case's flow and unwraps it with getOrNull!!, so an error result fails
 * the test.
 */
package com.evnoza.blocker.phone.security.domain

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.domain.application.disabled.ProvideApplicationToDisabledUseCase
import com.evnoza.blocker.phone.security.domain.application.disabled.RemoveApplicationFromDisabledUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import com.evnoza.blocker.phone.security.koinGet
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationHistoryTest {

    /**
     * Captured once per test instance, so every offset within a test is measured from the same
     * moment.
     */
    private val now = System.currentTimeMillis()

    @After
    fun tearDown() = stopKoin()

    /**
     * Every entry for one package gets the same key ending in 1. Older and newer in the first test
     * therefore differ only in text and time.
     */
    private fun notification(pkg: String, text: String, type: NotificationType, hoursAgo: Long) =
        UserNotification(
            pkg, "0|$pkg|1", "group", type, Date(now - TimeUnit.HOURS.toMillis(hoursAgo)),
            "title", "big title", text, null, "sub"
        )

    /**
     * includeDisabled defaults to true, so a plain call also sees apps in the disabled list.
     */
    private suspend fun history(type: NotificationType, includeDisabled: Boolean = true) =
        koinGet<GetUserNotificationsUseCase>()(
            GetUserNotificationsUseCase.Params(type, includeDisabled)
        ).first().getOrNull()!!

    @Test
    fun storesHistoryByTypeNewestFirstAndClearsOneType() = runBlocking {
        val older = notification("com.chat", "hi", NotificationType.Application, 2)
        val newer = notification("com.chat", "hello", NotificationType.Application, 1)
        val spam = notification("com.browser", "win", NotificationType.Web, 1)
        // newer is passed twice, yet the expected list holds it once, so an identical entry is not
        // stored twice. older has the same key but a different time and text, and it is kept. The
        // input order is scrambled, and the read comes back sorted by time, with newer (1 hour
        // ago) before older (2 hours ago).
        koinGet<AddUserNotificationsToStoreUseCase>()(listOf(older, spam, newer, newer))

        assertEquals(listOf(newer, older), history(NotificationType.Application))
        assertEquals(listOf(spam), history(NotificationType.Web))

        // Clearing the Application type must leave the Web entry in place.
        koinGet<ProvideRemoveUserNotificationsByTypeUseCase>()(NotificationType.Application)
        assertEquals(emptyList<UserNotification>(), history(NotificationType.Application))
        assertEquals(listOf(spam), history(NotificationType.Web))
    }

    @Test
    fun hidesDisabledAppsFromTheHistoryUntilEnabledAgain() = runBlocking {
        val chat = notification("com.chat", "hi", NotificationType.Application, 1)
        val game = notification("com.game", "play", NotificationType.Application, 2)
        koinGet<AddUserNotificationsToStoreUseCase>()(listOf(chat, game))

        koinGet<ProvideApplicationToDisabledUseCase>()("com.game")
        // With includeDisabled false only chat is returned, but the default call still returns
        // both. Disabling therefore filters reads and deletes nothing.
        assertEquals(listOf(chat), history(NotificationType.Application, includeDisabled = false))
        assertEquals(listOf(chat, game), history(NotificationType.Application))

        koinGet<RemoveApplicationFromDisabledUseCase>()("com.game")
        // Once re-enabled, game is listed again, after chat because it is one hour older.
        assertEquals(listOf(chat, game), history(NotificationType.Application, includeDisabled = false))
    }
}
