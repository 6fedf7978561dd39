package com.evnoza.blocker.phone.security.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identifies a snoozed notification by its package, key and group key only.
 */
@Parcelize
data class UserSnoozeNotification(
    val pkg: String,
    val key: String,
    val groupKey: String
) : Parcelable
