package com.evnoza.blocker.phone.security.data

import android.app.Application
import android.content.SharedPreferences
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import com.evnoza.blocker.phone.security.data.preferences.PreferencesMigrationHelper
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.startDataLayer
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {

    @Before
    fun setUp() = startDataLayer()

    @After
    fun tearDown() {
        koinGet<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun demoModeExpiresAtTheStoredDate() = runBlocking {
        val settings = koinGet<SettingsRepository>()
        val demoExpired = ProvideDemoModeExpiredUseCase(settings)
        assertTrue(demoExpired(NoParams).getOrElse(false))

        settings.setDemoModeExpiredIn(Date(System.currentTimeMillis() + 60_000))
        assertFalse(demoExpired(NoParams).getOrElse(true))

        settings.setDemoModeExpiredIn(Date(System.currentTimeMillis() - 1))
        assertTrue(demoExpired(NoParams).getOrElse(false))
    }

    @Test
    fun webSubscriptionEmailIsNullUntilStored() = runBlocking {
        val email = ProvideSubscriptionEmailUseCase(koinGet())
        assertNull(email.execute().first())
        assertNull(email(NoParams).getOrElse("none"))

        SetWebSubscriptionEmailUseCase(koinGet())("user@mail.example")
        assertEquals("user@mail.example", email.execute().first())
    }

    @Test
    fun migrationToV1SeedsBlockedCountsFromTheHistory() = runBlocking {
        fun notification(text: String, type: NotificationType) =
            UserNotification("com.chat", "key", "group", type, Date(), "title", null, text, null, null)
        AddUserNotificationsToStoreUseCase(koinGet())(listOf(
            notification("a", NotificationType.Application),
            notification("b", NotificationType.Application),
            notification("c", NotificationType.Web),
        ))
        val preferences = koinGet<SharedPreferences>()

        PreferencesMigrationHelper.migrate(preferences)

        val counts = GetBlockedUserNotificationsCountUseCase(koinGet())
        assertEquals(2, counts(NotificationType.Application).first().getOrElse(-1))
        assertEquals(1, counts(NotificationType.Web).first().getOrElse(-1))
        assertEquals(1, preferences.getInt("pref_version", 0))
    }
}
