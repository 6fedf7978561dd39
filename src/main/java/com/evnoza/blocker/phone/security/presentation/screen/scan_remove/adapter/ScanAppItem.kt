package com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter

import android.graphics.drawable.Drawable
import com.evnoza.blocker.phone.security.domain.entity.ScanApp

/**
 * Pairs a scanned app with its loaded icon for one list row.
 */
data class ScanAppItem(
    val scanApp: ScanApp,
    val icon: Drawable,
)
