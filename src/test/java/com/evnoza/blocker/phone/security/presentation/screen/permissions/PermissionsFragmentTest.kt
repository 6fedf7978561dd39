/*
 * Checks the permissions screen reached from the Settings tab. Flipping the auto-start switch
 * writes the setting to SettingsRepository at once. Flipping the notification-shield switch opens
 * the notification-access screen, whose Go button starts the system listener settings and closes
 * back to permissions. toggle draws the window into an off-screen bitmap between looper steps,
 * since the switch animates and reports its state only while drawn.
 */
package com.evnoza.blocker.phone.security.presentation.screen.permissions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.idleUntil
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.screen.home.launchHome
import com.evnoza.blocker.phone.security.presentation.screen.home.openTab
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessFragment
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PermissionsFragmentTest {

    @After
    fun tearDown() = stopKoin()

    /** Taps a row's switch; the MotionLayout switch animates, and reports its state, only while drawn. */
    private fun MainActivity.toggle(row: Int) {
        // The row is looked up from the decor view, so the helper works whichever fragment is on
        // top.
        val root = window.decorView
        root.findViewById<View>(row)!!.findViewById<View>(R.id.v_track)!!.performClick()
        // The bitmap takes the laid-out decor view's size; before layout that size would be zero
        // and createBitmap would throw.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        // Eight rounds of draw, a 50 ms real sleep and 50 ms of looper time give the animation
        // about 400 ms of both wall-clock and looper time.
        repeat(8) { root.draw(canvas); Thread.sleep(50); runMainLooper(Duration.ofMillis(50)) }
    }

    @Test
    fun autoStartToggleIsStoredAndNotificationToggleLeadsToTheListenerSettings() = runBlocking {
        val activity = launchHome()
        activity.openTab(R.id.action_settings).requireView().findViewById<View>(R.id.btn_permissions)!!.performClick()
        // idleUntil waits for the button's navigation, then one more second lets the switches pick
        // up their stored states.
        idleUntil { activity.screen() is PermissionsFragment }
        runMainLooper(Duration.ofSeconds(1))
        val settings = koinGet<SettingsRepository>()
        assertTrue(settings.isAutoStarted().first()) // on unless the user turned it off

        activity.toggle(R.id.po_auto_start)
        // The flow's first value is read straight after the toggle, so the write must already have
        // landed.
        assertFalse(settings.isAutoStarted().first())

        activity.toggle(R.id.po_notification_shield)
        // The shield switch does not simply flip; it opens the access screen.
        assertTrue(activity.screen() is NotificationAccessFragment)
        runMainLooper(Duration.ofSeconds(1))
        activity.screen()!!.requireView().findViewById<View>(R.id.btn_go)!!.performClick()
        runMainLooper(Duration.ofSeconds(1))
        // nextStartedActivity takes the intent that Go started; its action must be the system
        // notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Once the settings activity is started, the access screen is gone and permissions is on
        // top again.
        assertTrue(activity.screen() is PermissionsFragment)
    }
}
