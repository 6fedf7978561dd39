@file:JvmName("ScanAppItemKt")

package com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter

import android.content.Context
import com.evnoza.blocker.phone.security.domain.entity.ScanApp

/**
 * Loads the icon by treating id as a package name; getApplicationIcon throws NameNotFoundException
 * if no such package is installed.
 */
fun ScanApp.toItem(context: Context): ScanAppItem =
    ScanAppItem(
        scanApp = this,
        icon = context.packageManager.getApplicationIcon(id),
    )
