/*
 * Checks the snooze use cases together through Koin. Ongoing notifications are cached one per
 * package, and one of them is marked hidden. The snooze check and the ongoing list must both show
 * the hidden flag, and after it is removed the entry drops out of the list. The use cases are
 * resolved from the Koin graph, and tearDown stops the global Koin context after each test.
 */
package com.evnoza.blocker.phone.security.domain

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddSnoozeNotificationToCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.GetSnoozeNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ProvideRemoveNotificationFromHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ShouldBeSnoozedNotificationUseCase
import com.evnoza.blocker.phone.security.koinGet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiddenNotificationsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun hidesAndShowsOngoingNotifications() = runBlocking {
        val music = UserSnoozeNotification("com.music", "0|com.music|7", "media")
        val vpn = UserSnoozeNotification("com.vpn", "0|com.vpn|1", "status")
        val shouldBeSnoozed = koinGet<ShouldBeSnoozedNotificationUseCase>()
        val ongoing = koinGet<GetSnoozeNotificationsUseCase>()
        // The service keeps the ongoing notifications it sees, one per package.
        koinGet<AddSnoozeNotificationToCacheUseCase>()(music.copy(key = "0|com.music|6"))
        // Adding com.music a second time replaces the entry cached with the key ending in 6. The
        // map checked below has exactly two keys, so the older key must be gone.
        koinGet<AddSnoozeNotificationToCacheUseCase>()(music)
        koinGet<AddSnoozeNotificationToCacheUseCase>()(vpn)

        koinGet<AddNotificationToHideUseCase>()(music)
        // The getOrElse default is the opposite of the expected answer, so an error result also
        // fails the assertion; the same holds for the two checks that follow.
        assertTrue(shouldBeSnoozed(music).getOrElse(false))
        assertFalse(shouldBeSnoozed(vpn).getOrElse(true))
        // Pairs each cached key with its hidden flag. Only music is hidden, so vpn maps to false.
        assertEquals(
            mapOf(music.key to true, vpn.key to false),
            ongoing(NoParams).first().getOrNull()!!.associate { it.key to it.hidden }
        )

        // Unhiding music also removes it from the ongoing list, since afterwards only the vpn key
        // remains.
        koinGet<ProvideRemoveNotificationFromHideUseCase>()(music)
        assertFalse(shouldBeSnoozed(music).getOrElse(true))
        assertEquals(setOf(vpn.key), ongoing(NoParams).first().getOrNull()!!.map { it.key }.toSet())
    }
}
