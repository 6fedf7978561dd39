/*
 * Pairs a scanned app with its icon for the list. toItem loads the icon by treating the app's id
 * as a package name.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.evnoza.blocker.phone.security.domain.entity.ScanApp

data class ScanAppItem(
    val scanApp: ScanApp,
    val icon: Drawable,
)

fun ScanApp.toItem(context: Context): ScanAppItem =
    ScanAppItem(
        scanApp = this,
        icon = context.packageManager.getApplicationIcon(id),
    )
