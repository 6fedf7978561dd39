/*
 * Sets the view's click listener to a DebugMenuAccessClickListener that is given onClick as its
 * action.
 */
package com.evnoza.blocker.phone.security.common

import android.view.View
import com.evnoza.blocker.phone.security.common.listeners.DebugMenuAccessClickListener

fun View.setOnDebugMenuAccessClickListener(onClick: (View) -> Unit) {
    setOnClickListener(DebugMenuAccessClickListener(onSafeClick = onClick))
}
