/*
 * Runs a first launch through Splash to the privacy screen and checks its gate. With only the
 * terms box checked, Go shows the error message, keeps the same fragment instance and stores
 * nothing. Once the privacy box is checked as well, Go stores acceptance and moves on to
 * onboarding.
 */
package com.evnoza.blocker.phone.security.presentation.screen.privacy

import android.view.View
import android.widget.CheckBox
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.onboarding.OnboardingSimpleFragment
import com.evnoza.blocker.phone.security.presentation.screen.splash.SplashFragment
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacyFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bothBoxesMustBeCheckedBeforeGoingOn() = runBlocking {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nothing is stored yet, so the app opens on Splash, and eight seconds later Splash has
        // sent the new user to privacy.
        assertTrue(activity.screen() is SplashFragment)
        runMainLooper(Duration.ofSeconds(8))
        val privacy = activity.screen() as PrivacyFragment
        val view = privacy.requireView()

        // performClick on a CheckBox toggles it, so one click checks the terms box.
        view.findViewById<CheckBox>(R.id.check_box_terms)!!.performClick()
        view.findViewById<View>(R.id.btn_go)!!.performClick()
        runMainLooper(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_error_message)!!.visibility)
        // Identity, not just type, proves the privacy fragment was not swapped for a new copy.
        assertTrue(activity.screen() === privacy)
        // A refused Go must not have written acceptance.
        assertFalse(koinGet<SettingsRepository>().isPrivacyAccepted())

        view.findViewById<CheckBox>(R.id.check_box_privacy)!!.performClick()
        view.findViewById<View>(R.id.btn_go)!!.performClick()
        // Storing acceptance and routing can take several looper turns, so the test waits for the
        // screen rather than a fixed time.
        idleUntil { activity.screen() is OnboardingSimpleFragment }
        assertTrue(koinGet<SettingsRepository>().isPrivacyAccepted())
    }
}
