/*
 * Debounces clicks: a click less than interval ms after the last accepted click is dropped.
 * Otherwise the time is stored and the callback runs.
 */
package com.evnoza.blocker.phone.security.common.listeners

import android.os.SystemClock
import android.view.View

open class SafeClickListener(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTimeMs: Long = 0

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot block or release
        // clicks.
        val currentClickTime = SystemClock.elapsedRealtime()
        val lastClickTime = lastClickTimeMs
        if ((currentClickTime - lastClickTime) < interval) {
            return
        }

        lastClickTimeMs = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
