/*
 * Turns a stored user application into a list row with a fixed-size icon bitmap and an immutable
 * styled label. An app whose icon cannot be loaded yields no row at all.
 */
package com.evnoza.blocker.phone.security.presentation.entity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.graphics.drawable.toBitmap
import com.evnoza.blocker.phone.security.common.toPx
import com.evnoza.blocker.phone.security.data.entity.UserApplication

data class ApplicationItem(
    val pkg: String,
    val label: SpannedString,
    val icon: Bitmap,
    val blocked: Boolean
)

/**
 * Returns null when getApplicationIcon throws any exception. The icon is drawn into a square
 * bitmap 38 dp wide, converted to pixels.
 */
fun UserApplication.toItem(packageManager: PackageManager): ApplicationItem? {
    val icon = try {
        packageManager.getApplicationIcon(pkg)
    } catch (e: Exception) {
        null
    } ?: return null

    val size = 38.toPx

    return ApplicationItem(
        pkg = pkg,
        label = SpannedString(SpannableStringBuilder().apply { append(label) }),
        icon = icon.toBitmap(size, size),
        blocked = blocked
    )
}
