/*
 * Drives the real MainActivity under Robolectric to check the hidden debug-menu entry on the
 * onboarding screen. Splash routes a returning user to onboarding, repeated title taps bring up a
 * code dialog, a wrong code leaves onboarding in place and the right one opens the debug menu. The
 * steps share the Koin graph and App.isDebugMenuActivated, so tearDown resets both and a later
 * test in the same process does not inherit them.
 */
package com.evnoza.blocker.phone.security.presentation.screen.onboarding

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.evnoza.blocker.phone.security.App
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.screen.debug.DebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.purchase.PurchaseFragment
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingSimpleFragmentTest {

    @After
    fun tearDown() {
        // The flag lives on the App class, not on the activity, so it outlives this test's
        // activity unless it is set back here.
        App.isDebugMenuActivated = false
        // Stopping Koin makes the next test's application build its own graph instead of reusing
        // this test's repositories.
        stopKoin()
    }

    /** Taps the title, then answers the code dialog that follows with the code. */
    private fun View.tapTitleAndEnter(taps: Int, code: String) {
        // performClick taps at once with no looper time in between, so every tap counts toward the
        // streak.
        repeat(taps) { findViewById<View>(R.id.tv_title)!!.performClick() }
        // The cast throws if the taps opened no dialog, so the helper fails at the tap count
        // rather than later.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ViewGroup>(R.id.custom)!!.getChildAt(0) as EditText).setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One second of looper time lets the positive-button handler run and any navigation it
        // starts finish before the caller checks the screen.
        runMainLooper(Duration.ofSeconds(1))
    }

    @Test
    fun titleTapsWithCode428OpenTheDebugMenuAndEnableGoesToThePaywall() {
        // A returning user who accepted privacy but has no subscription: Splash routes to Onboarding.
        runBlocking { koinGet<SettingsRepository>().setPrivacyAccepted(true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Splash needs looper time before it routes; if it were still showing, the cast below
        // would throw ClassCastException.
        runMainLooper(Duration.ofSeconds(8))
        val view = (activity.screen() as OnboardingSimpleFragment).requireView()

        repeat(9) { view.findViewById<View>(R.id.tv_title)!!.performClick() }
        // After nine taps no dialog has been shown at all, so the threshold is above nine.
        assertNull(ShadowDialog.getLatestDialog())
        // This tenth tap opens the dialog, and 427 is refused, so onboarding stays on top.
        view.tapTitleAndEnter(1, "427")
        assertTrue(activity.screen() is OnboardingSimpleFragment)
        // 11 taps: one dialog, whether or not the pause above broke the streak of quick taps.
        view.tapTitleAndEnter(11, "428")
        // The right code replaces onboarding with the debug menu.
        assertTrue(activity.screen() is DebugMenuFragment)

        // Back returns to onboarding; its view is looked up again below rather than reusing view.
        activity.onBackPressed()
        runMainLooper(Duration.ofSeconds(1))
        (activity.screen() as OnboardingSimpleFragment).requireView().findViewById<View>(R.id.btn_enable)!!.performClick()
        runMainLooper(Duration.ofSeconds(1))
        // Enable on onboarding, for a user with no subscription, leads to the paywall.
        assertTrue(activity.screen() is PurchaseFragment)
    }
}
