package com.evnoza.blocker.phone.security.presentation.view

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.databinding.LayoutScanChangeBinding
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
class ScanChangeViewTest {

    @Test
    fun aTapOnTheThumbMovesItToTheOtherEndAndReportsOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ScanChangeView(activity)
        val heard = mutableListOf<Boolean>()
        view.setListener { heard += it }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val thumb = LayoutScanChangeBinding.bind(view).thumb
        val x = (thumb.left + thumb.right) / 2f
        val y = (thumb.top + thumb.bottom) / 2f
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // MotionLayout advances its transition while drawing
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            view.draw(canvas)
        }
        assertEquals(R.id.scan_end, view.currentState)
        assertEquals(listOf(true), heard)
    }
}
