/*
 * Shows short or long toasts from a Context or a Fragment, using a plain string or a string
 * resource, and can optionally center them. Resource-id variants resolve the string and then call
 * the String variants. Fragment variants go through requireContext, which throws when the fragment
 * is not attached. Each call shows the toast at once and returns it, so callers can still cancel
 * it.
 */
package com.fenlavik.tracker.lib

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.toast(message: String, center: Boolean = false): Toast {
    return Toast
            .makeText(this, message, Toast.LENGTH_SHORT)
            .apply {
                if (center) {
                    // Zero offsets place the toast exactly at the screen center. Otherwise the
                    // platform default position is kept.
                    setGravity(Gravity.CENTER, 0, 0)
                }
                this.show()
            }
}

fun Context.toast(@StringRes resId: Int, center: Boolean = false): Toast {
    val message = getString(resId)
    return toast(message, center)
}

/**
 * Same as toast, but with the long display duration.
 */
fun Context.toastLong(message: String, center: Boolean = false): Toast {
    return Toast
            .makeText(this, message, Toast.LENGTH_LONG)
            .apply {
                if (center) {
                    setGravity(Gravity.CENTER, 0, 0)
                }
                this.show()
            }
}

fun Context.toastLong(@StringRes resId: Int, center: Boolean = false): Toast {
    val message = getString(resId)
    return toastLong(message, center)
}

fun Fragment.toast(message: String, center: Boolean = false): Toast {
    return requireContext().toast(message, center)
}

fun Fragment.toast(@StringRes resId: Int, center: Boolean = false): Toast {
    return requireContext().toast(resId, center)
}

fun Fragment.toastLong(message: String, center: Boolean = false): Toast {
    return requireContext().toastLong(message, center)
}

fun Fragment.toastLong(@StringRes resId: Int, center: Boolean = false): Toast {
    return requireContext().toastLong(resId, center)
}
