/*
 * Holds one notification's stored fields and turns them into a UserNotification. The conversion
 * renames pkg to appPackage and createdAt to createDate, and copies every other field under its
 * own name.
 */
package com.evnoza.blocker.phone.security.data.entity.local

import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification

import java.util.Date

data class LocalUserNotification(
    val key: String,

    val pkg: String,

    val groupKey: String,

    val type: NotificationType,

    val title: String,

    val titleBig: String?,

    val text: String,

    val textBig: String?,

    val subText: String?,

    val createdAt: Date
)

/**
 * The arguments are passed by name, so the different property order of the two types cannot swap
 * fields. The null big title, big text and subtext values pass through unchanged.
 */
fun LocalUserNotification.toUserNotification() = UserNotification(
    appPackage = pkg,
    key = key,
    groupKey = groupKey,
    type = type,
    createDate = createdAt,
    title = title,
    titleBig = titleBig,
    text = text,
    textBig = textBig,
    subText = subText,
)
