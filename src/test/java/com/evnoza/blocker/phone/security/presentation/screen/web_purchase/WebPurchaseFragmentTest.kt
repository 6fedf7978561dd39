/*
 * Walks the web-subscription path from the paywall. The endpoint is pointed at a local backend
 * through a remote-config file and fetched before the paywall opens. The subscription text opens
 * the email form, Continue stays disabled until the address is well formed, and an active address
 * is stored and leads home in Subscription mode.
 */
package com.evnoza.blocker.phone.security.presentation.screen.web_purchase

import android.view.View
import android.widget.EditText
import backend.LocalBackend
import backend.WebSubscriptionHandler
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.presentation.screen.home.openScreen
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPurchaseFragmentTest {

    @get:Rule
    val files = TemporaryFolder()

    /**
     * A local HTTP server with the web-subscription check handler, started per test and stopped in
     * tearDown.
     */
    private val backend = LocalBackend().register("/websub/check", WebSubscriptionHandler()).start()

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        stopKoin()
    }

    @Test
    fun fromThePaywallAnActiveWellFormedEmailIsStoredAndOpensHomeInSubscriptionMode() {
        // Remote config names the endpoint; the served file points it at the local backend.
        val config = files.newFile("remote_config.json")
        config.writeText("""{"websub_checking_endpoint": "${backend.url}/websub/check"}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        // Fetching before the paywall opens makes the endpoint from the file available when the
        // check runs.
        runBlocking { koinGet<ConfigManager>().fetch() }
        val activity = openScreen(Screens.purchase())
        fun screen() = activity.screen()!!
        // The subscription text on the paywall leads to the web purchase form.
        screen().requireView().requireViewById<View>(R.id.tv_subscription).performClick()
        runMainLooper(Duration.ofSeconds(1))
        val email = screen().requireView().requireViewById<EditText>(R.id.email)
        val proceed = screen().requireView().requireViewById<View>(R.id.btn_continue)

        // An empty field keeps Continue disabled.
        assertFalse(proceed.isEnabled)
        // An address without a dot in its domain is not yet well formed; looper time after each
        // setText lets the button state update.
        email.setText("active@example")
        runMainLooper(Duration.ofMillis(100))
        assertFalse(proceed.isEnabled)
        email.setText("active@example.com")
        runMainLooper(Duration.ofMillis(100))
        // A full address with a domain dot enables Continue.
        assertTrue(proceed.isEnabled)

        proceed.performClick()
        // Two seconds for the check against the backend, then idleUntil waits for the move home.
        runMainLooper(Duration.ofSeconds(2))
        idleUntil { screen() is HomeFragment }
        val settings = koinGet<SettingsRepository>()
        // The exact address typed is what gets stored.
        assertEquals("active@example.com", runBlocking { settings.getWebSubscriptionEmail() })
        // An active web subscription sets the use mode to Subscription.
        assertEquals(UseModeType.Subscription, runBlocking { settings.getUseModeType().first() })
    }
}
