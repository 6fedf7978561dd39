/*
 * Exercises settings use cases resolved from the app's own Koin graph, which the manifest's App
 * starts under Robolectric. These are demo-mode expiry and the stored web-subscription email.
 * stopKoin after each test lets the next test's App start Koin again.
 */
package com.evnoza.blocker.phone.security.data

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.koinGet
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun demoModeExpiresAtTheStoredDate() = runBlocking {
        val settings = koinGet<SettingsRepository>()
        val demoExpired = koinGet<ProvideDemoModeExpiredUseCase>()
        // With no stored date, demo mode counts as expired. getOrElse(false) makes an error fail
        // the check too.
        assertTrue(demoExpired(NoParams).getOrElse(false))

        settings.setDemoModeExpiredIn(Date(System.currentTimeMillis() + 60_000))
        // A date 60 s ahead means demo mode is still running.
        assertFalse(demoExpired(NoParams).getOrElse(true))

        settings.setDemoModeExpiredIn(Date(System.currentTimeMillis() - 1))
        // A date 1 ms in the past already counts as expired.
        assertTrue(demoExpired(NoParams).getOrElse(false))
    }

    @Test
    fun webSubscriptionEmailIsNullUntilStored() = runBlocking {
        val email = koinGet<ProvideSubscriptionEmailUseCase>()
        // Both the flow from execute() and the wrapped result give null before any email is
        // stored. The "none" fallback tells a null success apart from an error.
        assertNull(email.execute().first())
        assertNull(email(NoParams).getOrElse("none"))

        koinGet<SetWebSubscriptionEmailUseCase>()("user@mail.example")
        assertEquals("user@mail.example", email.execute().first())
    }
}
