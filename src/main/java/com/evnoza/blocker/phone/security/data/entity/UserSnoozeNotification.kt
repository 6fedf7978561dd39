/*
 * Identifies a snoozed notification by package, key and group key, parcelable for passing between
 * components, with toLocal copying the three fields unchanged into the stored form.
 */
package com.evnoza.blocker.phone.security.data.entity

import android.os.Parcelable
import com.evnoza.blocker.phone.security.data.entity.local.LocalUserSnoozeNotification
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserSnoozeNotification(
    val pkg: String,
    val key: String,
    val groupKey: String
) : Parcelable

fun UserSnoozeNotification.toLocal(): LocalUserSnoozeNotification =
    LocalUserSnoozeNotification(
        pkg = pkg,
        key = key,
        groupKey = groupKey
    )
