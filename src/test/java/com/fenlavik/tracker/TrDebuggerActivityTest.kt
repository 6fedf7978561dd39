package com.fenlavik.tracker

import android.os.Looper
import android.widget.RadioButton
import com.evnoza.blocker.phone.security.presentation.screen.debug.tapInDebugMenu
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

    @After
    fun tearDown() = stopKoin()

    @Test
    fun debugMenuOpensTheDebuggerWhoseTestTabSwitchesTheBackend() {
        val activity = tapInDebugMenu(R.id.btn_fenlavik_debugger)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TrDebuggerActivity::class.java.name, intent.component!!.className)

        val debugger = Robolectric.buildActivity(TrDebuggerActivity::class.java, intent).setup().get()
        debugger.requireViewById<BottomNavigationView>(R.id.bnv_navigation).selectedItemId = R.id.trTestFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(debugger.requireViewById<RadioButton>(R.id.rb_prod).isChecked)

        val stub = debugger.requireViewById<RadioButton>(R.id.rb_stub)
        stub.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BackendType.MODE_STUB, FenlavikTracker.getSdkConfig()!!.backendType)
        assertTrue(stub.isChecked)
    }
}
