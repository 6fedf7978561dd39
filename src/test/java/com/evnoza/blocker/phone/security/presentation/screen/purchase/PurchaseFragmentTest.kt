/*
 * Opens the paywall directly through openScreen and checks two exits. The buy button with no
 * completed purchase keeps the user on the paywall and does not switch to subscription mode. The
 * close button, shown only after a delay, starts demo mode with an expiry and goes home.
 * openPaywall sets the activity field that both tests read afterwards.
 */
package com.evnoza.blocker.phone.security.presentation.screen.purchase

import android.view.View
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.openScreen
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Set by openPaywall, so each test must call that before reading it.
     */
    private lateinit var activity: MainActivity
    private val settings by lazy { koinGet<SettingsRepository>() }

    private fun openPaywall(): View {
        activity = openScreen(Screens.purchase())
        return activity.screen()!!.requireView()
    }

    @Test
    fun showsBothPlansWithTheYearDiscountAndStaysOnThePaywallWhenUnpaid() {
        val view = openPaywall()
        assertTrue(view.requireViewById<View>(R.id.month_subscription).isShown)
        val year = view.requireViewById<View>(R.id.year_subscription)
        assertTrue(year.isShown)
        // The year plan's badge text is compared literally.
        assertEquals("-50%", year.requireViewById<TextView>(R.id.tv_subscription_year_discount).text)

        view.requireViewById<View>(R.id.btn_sub_multi_start).performClick()
        // One second lets the purchase attempt play out before the screen and mode are read.
        runMainLooper(Duration.ofSeconds(1))

        assertTrue(activity.screen() is PurchaseFragment)
        // No purchase completes in the test, so the stored mode must not have become Subscription.
        assertNotEquals(UseModeType.Subscription, runBlocking { settings.getUseModeType().first() })
    }

    @Test
    fun closeStartsDemoModeAndGoesHome() {
        // The close view is found before the wait; the screen does not change during it, so the
        // reference stays valid.
        val close = openPaywall().requireViewById<View>(R.id.btn_close)
        runMainLooper(Duration.ofSeconds(20)) // the close button shows after delay_exit_onboarding
        assertTrue(close.isShown)

        close.performClick()
        runMainLooper(Duration.ofSeconds(1))

        // Closing the paywall goes straight home.
        assertTrue(activity.screen() is HomeFragment)
        assertEquals(UseModeType.Demo, runBlocking { settings.getUseModeType().first() })
        // Only the existence of a demo expiry is checked, not its time.
        assertNotNull(runBlocking { settings.getDemoModeExpiredIn() })
    }
}
