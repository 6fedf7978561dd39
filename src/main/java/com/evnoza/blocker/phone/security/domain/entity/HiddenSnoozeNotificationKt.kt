@file:JvmName("HiddenSnoozeNotificationKt")

package com.evnoza.blocker.phone.security.domain.entity

import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification

/**
 * Copies the identifying fields unchanged; the hidden flag comes from the caller, not from the
 * source notification.
 */
fun UserSnoozeNotification.toHiddenSnoozeNotification(hidden: Boolean): HiddenSnoozeNotification {
    return HiddenSnoozeNotification(
        pkg = pkg,
        key = key,
        groupKey = groupKey,
        hidden = hidden,
    )
}
