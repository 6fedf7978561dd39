@file:JvmName("UserSnoozeNotificationKt")

package com.evnoza.blocker.phone.security.data.entity

import com.evnoza.blocker.phone.security.data.entity.local.LocalUserSnoozeNotification

/**
 * Direct field copy into the local storage form.
 */
fun UserSnoozeNotification.toLocal(): LocalUserSnoozeNotification =
    LocalUserSnoozeNotification(
        pkg = pkg,
        key = key,
        groupKey = groupKey
    )
