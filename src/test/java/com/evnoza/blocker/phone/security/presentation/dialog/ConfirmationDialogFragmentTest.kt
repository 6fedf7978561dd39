/*
 * Shows the confirmation dialog three times over a started MainActivity, once for each button.
 * Each round checks the title, the width, that the dialog closes, and which listener call the
 * button made. The answers collect in one list across the loop, so the final check also covers
 * their order. The close button calls onNegativeClicked, just as the negative button does.
 */
package com.evnoza.blocker.phone.security.presentation.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.runMainLooper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The review prompt's yes/no dialog (ReviewManagerImpl) over the app's activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmationDialogFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachButtonGivesItsAnswerAndCloseCountsAsNo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets MainActivity finish its start-up routing before the dialog is added on top.
        runMainLooper(Duration.ofSeconds(1))
        val fm = activity.supportFragmentManager
        val answers = mutableListOf<String>()
        for (button in listOf(R.id.btn_positive, R.id.btn_negative, R.id.btn_close)) {
            ConfirmationDialogFragment.show(
                activity, fm, R.string.you_like_app, R.string.yes, R.string.no,
                object : ConfirmationDialogFragment.Listener {
                    override fun onPositiveClicked() { answers += "yes" }
                    override fun onNegativeClicked() { answers += "no" }
                }
            )
            // Runs the pending fragment transaction, so the dialog and its view exist before they
            // are looked up by tag.
            shadowOf(Looper.getMainLooper()).idle()
            val view = fm.findFragmentByTag("ConfirmationDialogFragment")!!.requireView()
            // The expected text is the English value of R.string.you_like_app under the test's
            // default locale.
            assertEquals("Do you like the app?", view.findViewById<TextView>(R.id.tv_title)!!.text)
            // The window spans the screen less the 16 dp insets of its background on each side.
            assertEquals(activity.resources.displayMetrics.widthPixels - 2 * 16.toPx, view.width)
            view.findViewById<View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Null shows the click removed the dialog before the next round shows a new one.
            assertNull(fm.findFragmentByTag("ConfirmationDialogFragment"))
        }
        assertEquals(listOf("yes", "no", "no"), answers)
    }
}
