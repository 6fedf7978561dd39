/*
 * Tests ScanCancelDialog shown over MainActivity. Each button calls its own listener method and
 * then onDismissed, and calls records them in order. Choosing exit must still leave the scanning
 * screen after the activity is recreated with the dialog up. showAndClick builds a fresh activity
 * on every call, so two clicks in one test share only the calls list.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scanning

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.home.screen
import com.evnoza.blocker.phone.security.runMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCancelDialogTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * JUnit makes a new instance of the class per test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    private fun showAndClick(buttonId: Int) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five seconds of idling lets the activity's start-up work run before the dialog is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        ScanCancelDialog.show(activity.supportFragmentManager, "Stop?", object : ScanCancelDialog.Listener {
            override fun onExitClicked() { calls += "exit" }
            override fun onContinueClicked() { calls += "continue" }
            override fun onDismissed() { calls += "dismissed" }
        })
        // show commits the dialog fragment; idling runs the commit so getLatestDialog can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The title passed to show must appear in the dialog's own tv_title.
        assertEquals("Stop?", dialog.findViewById<TextView>(R.id.tv_title)!!.text)
        dialog.findViewById<TextView>(buttonId)!!.performClick()
        // Idling after the click lets onDismissed run before the caller reads calls.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachButtonReportsItselfThenTheDismissal() {
        showAndClick(R.id.btn_exit)
        showAndClick(R.id.btn_continue)
        // For both buttons the button's own call comes before onDismissed.
        assertEquals(listOf("exit", "dismissed", "continue", "dismissed"), calls)
    }

    @Test
    fun exitStillLeavesTheScanAfterTheScreenIsRecreated() {
        // Robolectric has no icons of its own; the scanning screen shows the scanned app's icon.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runMainLooper(Duration.ofSeconds(8)) // Splash routes to Privacy
        // The router opens scanning directly over whatever Splash has routed to.
        koinGet<AppRouter>().navigateTo(Screens.scanning())
        runMainLooper(Duration.ofSeconds(1))
        // Back on the scanning screen brings up the cancel dialog used below.
        controller.get().findViewById<View>(R.id.btn_back)!!.performClick()
        runMainLooper(Duration.ofSeconds(1))

        // recreate tears the activity down and builds it again with its fragments; the latest
        // dialog afterwards is the one shown over the new activity.
        controller.recreate()
        runMainLooper(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit)!!.performClick()
        runMainLooper(Duration.ofSeconds(1))
        // Only the negative is asserted: whatever screen follows, it is no longer scanning.
        assertFalse(controller.get().screen() is ScanningFragment)
    }
}
