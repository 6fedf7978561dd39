package com.evnoza.blocker.phone.security.presentation.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evnoza.blocker.phone.security.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationDialogFragmentTest {

    private val answers = mutableListOf<String>()

    private fun showAndClick(buttonId: Int) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        ConfirmationDialogFragment.show(
            activity, activity.supportFragmentManager,
            R.string.you_like_app, R.string.yes, R.string.no,
            object : ConfirmationDialogFragment.Listener {
                override fun onPositiveClicked() { answers += "yes" }
                override fun onNegativeClicked() { answers += "no" }
            }
        )
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager
            .findFragmentByTag("ConfirmationDialogFragment") as ConfirmationDialogFragment)
        val view = dialog.requireView()
        assertEquals("Do you like the app?", view.findViewById<TextView>(R.id.tv_title)!!.text)
        view.findViewById<View>(buttonId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ConfirmationDialogFragment"))
    }

    @Test
    fun eachButtonGivesItsAnswerAndCloseCountsAsNo() {
        showAndClick(R.id.btn_positive)
        showAndClick(R.id.btn_negative)
        showAndClick(R.id.btn_close)
        assertEquals(listOf("yes", "no", "no"), answers)
    }
}
