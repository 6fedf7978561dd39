/*
 * Launches MainActivity with a stored use mode and checks where Splash sends a returning user and
 * what it stores then. Play purchases come from TestPurchases, and web subscriptions from a local
 * backend whose endpoint Splash reads from a remote-config file named by a system property.
 * routeFrom can run twice in one test: it pauses the first activity so the second launch takes
 * over navigation, and stored settings carry over between the runs, which the lapse cases rely on.
 * assertStored then reads back use mode, protection and notification mode.
 */
package com.evnoza.blocker.phone.security.presentation.screen.splash

import androidx.fragment.app.Fragment
import backend.LocalBackend
import backend.WebSubscriptionHandler
import com.android.billingclient.api.TestPurchases
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType.General
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType.TurnProtection
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.onboarding.OnboardingSimpleFragment
import com.evnoza.blocker.phone.security.presentation.screen.web_purchase.WebPurchaseFragment
import com.evnoza.blocker.phone.security.runMainLooper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Splash's routes for a returning user (privacy accepted) by subscription: Play or web. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashRoutingTest {

    @get:Rule
    val files = TemporaryFolder()

    /**
     * Started as the test instance is built, one server per test, and stopped in tearDown.
     */
    private val backend = LocalBackend().register("/websub/check", WebSubscriptionHandler()).start()

    @After
    fun tearDown() {
        // TestPurchases is shared, so a purchase added by one test is dropped before the next.
        TestPurchases.clear()
        backend.stop()
        // The property is process-wide and its file is deleted with the temporary folder, so it is
        // cleared after each test.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        stopKoin()
    }

    /** Stores the state, starts MainActivity and returns the screen Splash routes to. */
    private fun routeFrom(mode: UseModeType, email: String? = null): Fragment? {
        runBlocking {
            with(koinGet<SettingsRepository>()) {
                setPrivacyAccepted(true)
                // Protection is set on every launch, so the lapse cases can show Splash turning it
                // off.
                setProtect(true)
                setUseModeType(mode)
                // The web email is stored only when one is given.
                email?.let { setWebSubscriptionEmail(it) }
            }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Eight seconds of looper time covers Splash's checks and its routing.
        runMainLooper(Duration.ofSeconds(8))
        // Paused, it hands navigation over to the next launch's activity.
        return controller.get().screen().also { controller.pause() }
    }

    /**
     * Reads back the three values Splash changes when it routes.
     */
    private fun assertStored(mode: UseModeType, protect: Boolean, push: NotificationModeType) = runBlocking {
        with(koinGet<SettingsRepository>()) {
            assertEquals(mode, getUseModeType().first())
            assertEquals(protect, isProtected().first())
            assertEquals(push, getNotificationsModeType().first())
        }
    }

    @Test
    fun playSubscriptionGoesHomeInSubscriptionModeAndItsLapseToOnboardingWithProtectionOff() {
        TestPurchases.add("premium_year")
        // With premium_year purchased, a user stored with mode None goes home.
        assertTrue(routeFrom(UseModeType.None) is HomeFragment)
        // The purchase upgrades the mode to Subscription, with protection on and General
        // notifications.
        assertStored(UseModeType.Subscription, true, General)

        TestPurchases.clear()
        // With the purchase cleared, the Subscription stored above lapses and Splash routes to
        // onboarding.
        assertTrue(routeFrom(UseModeType.Subscription) is OnboardingSimpleFragment)
        // The lapse resets mode to None, turns protection off and sets TurnProtection.
        assertStored(UseModeType.None, false, TurnProtection)
    }

    @Test
    fun storedWebEmailIsCheckedAtTheEndpointFetchedFromRemoteConfig() {
        // Splash's own config fetch must pick up the endpoint: a failed check counts as active.
        val config = files.newFile("remote_config.json")
        // The file maps the endpoint key to the local backend's check path.
        config.writeText("""{"websub_checking_endpoint": "${backend.url}/websub/check"}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)

        // An address the backend reports active routes home and sets Subscription mode.
        assertTrue(routeFrom(UseModeType.None, "active@example.com") is HomeFragment)
        assertStored(UseModeType.Subscription, true, General)

        // An expired address, with Subscription stored, routes to the web purchase screen and
        // undoes subscription mode.
        assertTrue(routeFrom(UseModeType.Subscription, "expired@example.com") is WebPurchaseFragment)
        assertStored(UseModeType.None, false, TurnProtection)
    }
}
