/*
 * Runs the callback only after a rapid burst of clicks, or on every click once
 * App.isDebugMenuActivated is set. Click count and last click time persist between clicks, and any
 * gap that is too long resets both.
 */
package com.evnoza.blocker.phone.security.common.listeners

import android.view.View
import com.evnoza.blocker.phone.security.App

class DebugMenuAccessClickListener(
    private val interval: Int = 500,
    private val times: Int = 10,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var clickCount: Int = 0
    private var lastClickTimeMs: Long = 0

    override fun onClick(v: View) {
        if (App.isDebugMenuActivated) {
            onSafeClick(v)
            return
        }

        val currentClickTime = System.currentTimeMillis()
        // A gap of at least interval ms resets the count, and that click itself is not counted.
        // With the defaults, ten clicks each under 500 ms apart fire on the tenth click.
        if (lastClickTimeMs != 0L && (currentClickTime - lastClickTimeMs >= interval)) {
            clickCount = 0
            lastClickTimeMs = 0L
            return
        }
        lastClickTimeMs = currentClickTime
        clickCount++

        if (clickCount >= times) {
            onSafeClick(v)
        }
    }
}
