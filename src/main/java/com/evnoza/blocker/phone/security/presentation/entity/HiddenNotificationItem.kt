package com.evnoza.blocker.phone.security.presentation.entity

import android.graphics.drawable.Drawable

/**
 * Row model for a snoozed notification, with its app's title and icon.
 */
data class HiddenNotificationItem(
    val appPackage: String,
    val key: String,
    val groupKey: String,
    val isHidden: Boolean,
    val title: String,
    val icon: Drawable,
)
