package com.evnoza.blocker.phone.security.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

/**
 * True when the user has given this app notification access.
 */
fun Context.isNotificationServiceEnabled(): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)

fun sendEmail(context: Context, email: String, subject: String) {
    // The empty mailto: URI limits the chooser to email apps; the recipient goes in EXTRA_EMAIL,
    // which takes an array.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    context.startActivity(Intent.createChooser(intent, null))
}

fun launchUrl(context: Context, url: String) {
    // startActivity throws ActivityNotFoundException when no app can open the URL.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Starts the launcher activity in a fresh task and ends this process.
 */
fun Fragment.restart() {
    val context = requireContext()
    // Without a launch intent nothing is started and the process keeps running.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    context.startActivity(Intent.makeRestartActivityTask(intent.component))
    // The restart is handed to the system before the process dies; swapping these lines would
    // start nothing.
    Process.killProcess(Process.myPid())
}

/**
 * Base64 text to UTF-8; null when the value is not Base64.
 */
fun decode(value: String): String? =
    try {
        // Base64.decode throws IllegalArgumentException on bad input.
        String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
