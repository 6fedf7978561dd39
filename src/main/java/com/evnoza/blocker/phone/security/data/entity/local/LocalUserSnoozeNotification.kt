/*
 * Turns a snoozed notification's stored record into UserSnoozeNotification.
 */
package com.evnoza.blocker.phone.security.data.entity.local

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification

/** Key, package and group of a snoozed notification */
data class LocalUserSnoozeNotification(
    val key: String,

    val pkg: String,
    val groupKey: String
)

/**
 * Copies each of the three strings by name into the parameter of the same name.
 */
fun LocalUserSnoozeNotification.toUserSnoozeNotification() = UserSnoozeNotification(
    pkg = pkg,
    key = key,
    groupKey = groupKey,
)
