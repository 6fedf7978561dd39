@file:JvmName("UserNotificationKt")

package com.evnoza.blocker.phone.security.data.entity

import com.evnoza.blocker.phone.security.data.entity.local.LocalUserNotification

/**
 * Copies every field one to one; a field added to either class must also be added here.
 */
fun UserNotification.toLocal(): LocalUserNotification =
    LocalUserNotification(
        pkg = appPackage,
        key = key,
        groupKey = groupKey,
        type = type,
        createdAt = createDate,
        title = title,
        titleBig = titleBig,
        text = text,
        textBig = textBig,
        subText = subText
    )
