package com.evnoza.blocker.phone.security.presentation.entity

import android.graphics.Bitmap
import android.text.SpannedString

/**
 * Row model for an app whose notifications can be blocked.
 */
data class ApplicationItem(
    val pkg: String,
    val label: SpannedString,
    val icon: Bitmap,
    val blocked: Boolean
)
