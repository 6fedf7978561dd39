package com.evnoza.blocker.phone.security.domain

import android.app.Application
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.domain.application.disabled.ProvideApplicationToDisabledUseCase
import com.evnoza.blocker.phone.security.domain.application.disabled.RemoveApplicationFromDisabledUseCase
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.entity.getOrNull
import com.evnoza.blocker.phone.security.domain.history_period.SetHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.startDataLayer
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHistoryTest {

    private val now = System.currentTimeMillis()

    @Before
    fun setUp() = startDataLayer()

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    private fun notification(pkg: String, text: String, type: NotificationType, hoursAgo: Long) =
        UserNotification(
            pkg, "0|$pkg|1", "group", type, Date(now - TimeUnit.HOURS.toMillis(hoursAgo)),
            "title", "big title", text, null, "sub"
        )

    private suspend fun history(type: NotificationType, includeDisabled: Boolean = true) =
        GetUserNotificationsUseCase(koinGet(), koinGet())(
            GetUserNotificationsUseCase.Params(type, includeDisabled)
        ).first().getOrNull()!!

    @Test
    fun storesHistoryByTypeNewestFirstAndClearsOneType() = runBlocking {
        val older = notification("com.chat", "hi", NotificationType.Application, 2)
        val newer = notification("com.chat", "hello", NotificationType.Application, 1)
        val spam = notification("com.browser", "win", NotificationType.Web, 1)
        AddUserNotificationsToStoreUseCase(koinGet())(listOf(older, spam, newer, newer))

        assertEquals(listOf(newer, older), history(NotificationType.Application))
        assertEquals(listOf(spam), history(NotificationType.Web))

        ProvideRemoveUserNotificationsByTypeUseCase(koinGet())(NotificationType.Application)
        assertEquals(emptyList<UserNotification>(), history(NotificationType.Application))
        assertEquals(listOf(spam), history(NotificationType.Web))
    }

    @Test
    fun purgesEntriesOlderThanTheStoragePeriod() = runBlocking {
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        val kept = notification("com.chat", "new", NotificationType.Application, 5)
        val keptSpam = notification("com.browser", "new", NotificationType.Web, 1)
        AddUserNotificationsToStoreUseCase(koinGet())(listOf(
            kept, keptSpam,
            notification("com.chat", "old", NotificationType.Application, 7),
            notification("com.browser", "old", NotificationType.Web, 30),
        ))
        SetHistoryStorageTimeUseCase(koinGet())(6)

        ProvideClearOldestNotificationsUseCase(koinGet(), koinGet<NotificationsRepository>())(NoParams)

        assertEquals(listOf(kept), history(NotificationType.Application))
        assertEquals(listOf(keptSpam), history(NotificationType.Web))
    }

    @Test
    fun hidesDisabledAppsFromTheHistoryUntilEnabledAgain() = runBlocking {
        val chat = notification("com.chat", "hi", NotificationType.Application, 1)
        val game = notification("com.game", "play", NotificationType.Application, 2)
        AddUserNotificationsToStoreUseCase(koinGet())(listOf(chat, game))

        ProvideApplicationToDisabledUseCase(koinGet())("com.game")
        assertEquals(listOf(chat), history(NotificationType.Application, includeDisabled = false))
        assertEquals(listOf(chat, game), history(NotificationType.Application))

        RemoveApplicationFromDisabledUseCase(koinGet())("com.game")
        assertEquals(listOf(chat, game), history(NotificationType.Application, includeDisabled = false))
    }
}
