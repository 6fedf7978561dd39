/*
 * Turns a stored user snooze notification into a domain value that carries a hidden flag set by
 * the caller.
 */
package com.evnoza.blocker.phone.security.domain.entity

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification

data class HiddenSnoozeNotification(
    val pkg: String,
    val key: String,
    val groupKey: String,
    val hidden: Boolean,
)

fun UserSnoozeNotification.toHiddenSnoozeNotification(hidden: Boolean): HiddenSnoozeNotification {
    /**
     * Copies the package, key and group key unchanged; only the hidden flag comes from the
     * argument.
     */
    return HiddenSnoozeNotification(
        pkg = pkg,
        key = key,
        groupKey = groupKey,
        hidden = hidden,
    )
}
