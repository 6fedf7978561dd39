/*
 * Extension functions show a short or long toast from a Context or a Fragment. The Context
 * versions build the toast, optionally center it, show it at once and return it so the caller can
 * cancel it. Resource-id overloads resolve the string, then call the message version. Fragment
 * versions pass to requireContext, which throws if the fragment is not attached.
 */
package com.evnoza.blocker.phone.security.common

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(message: String, center: Boolean = false): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    if (center) {
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // the default position.
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    toast.show()
    return toast
}

fun Context.toast(resId: Int, center: Boolean = false): Toast {
    // Throws Resources.NotFoundException when resId is not a string resource.
    val message = getString(resId)
    return toast(
        message = message,
        center = center
    )
}

fun Context.toastLong(message: String, center: Boolean = false): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    if (center) {
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    toast.show()
    return toast
}

fun Context.toastLong(resId: Int, center: Boolean = false): Toast {
    val message = getString(resId)
    return toastLong(
        message = message,
        center = center
    )
}

fun Fragment.toast(message: String, center: Boolean = false): Toast {
    return requireContext().toast(
        message = message,
        center = center
    )
}

fun Fragment.toast(resId: Int, center: Boolean = false): Toast {
    return requireContext().toast(
        resId = resId,
        center = center
    )
}

fun Fragment.toastLong(message: String, center: Boolean = false): Toast {
    return requireContext().toastLong(
        message = message,
        center = center
    )
}

fun Fragment.toastLong(resId: Int, center: Boolean = false): Toast {
    return requireContext().toastLong(
        resId = resId,
        center = center
    )
}
