/*
 * Pairs a ScanApp with its icon, using its id as the package name; a failed icon lookup is not
 * caught and propagates to the caller.
 */
package com.evnoza.blocker.phone.security.presentation.entity

import android.content.Context
import android.graphics.drawable.Drawable
import com.evnoza.blocker.phone.security.domain.entity.ScanApp

data class ScanAppItem(
    val scanApp: ScanApp,
    val icon: Drawable,
)

fun ScanApp.toItem(context: Context): ScanAppItem {
    val icon = context.packageManager.getApplicationIcon(id)
    return ScanAppItem(this, icon)
}
