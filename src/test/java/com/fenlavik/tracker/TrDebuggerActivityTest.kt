/*
 * Runs the tracker debugger inside the real app, whose start has already initialized the tracker
 * with the production backend. One test opens the debugger from the app's debug menu, checks that
 * its test tab starts on the production button, and checks that choosing stub changes the
 * tracker's shared config. The other test checks that a line logged while the log tab is open is
 * still shown after the activity is recreated.
 */
package com.fenlavik.tracker

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import com.evnoza.blocker.phone.security.presentation.screen.debug.tapInDebugMenu
import com.fenlavik.tracker.analytic.MyLog
import com.fenlavik.tracker.debugger.TrDebuggerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The debugger through the real App, whose start initializes the tracker (production backend). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrDebuggerActivityTest {

    /**
     * The real app starts Koin on each test's start, so it is stopped after every test, leaving
     * the next start free to start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun debugMenuOpensTheDebuggerWhoseTestTabSwitchesTheBackend() {
        // Tapping the menu button only records the start intent; the debugger is then built from
        // that same intent.
        val activity = tapInDebugMenu(R.id.btn_fenlavik_debugger)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TrDebuggerActivity::class.java.name, intent.component!!.className)

        val debugger = Robolectric.buildActivity(TrDebuggerActivity::class.java, intent).setup().get()
        debugger.requireViewById<BottomNavigationView>(R.id.bnv_navigation).selectedItemId = R.id.trTestFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The production button starts checked because the app's start chose the production
        // backend.
        assertTrue(debugger.requireViewById<RadioButton>(R.id.rb_prod).isChecked)

        val stub = debugger.requireViewById<RadioButton>(R.id.rb_stub)
        stub.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click changes the tracker's shared config, not just the button state.
        assertEquals(BackendType.MODE_STUB, FenlavikTracker.getSdkConfig()!!.backendType)
        assertTrue(stub.isChecked)
    }

    @Test
    fun theLogKeepsItsLinesWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(TrDebuggerActivity::class.java).setup()
        controller.get().requireViewById<BottomNavigationView>(R.id.bnv_navigation).selectedItemId = R.id.trLogFragment
        shadowOf(Looper.getMainLooper()).idle()
        // Logged while the log tab is showing, so the check after recreation shows the line is
        // kept.
        MyLog.i("logged while the log is open")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys the activity and builds a new one from its saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().requireViewById<TextView>(R.id.tv_log).text.contains("logged while the log is open"))
    }
}
