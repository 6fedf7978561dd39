/*
 * Carries one captured notification as a Parcelable value, so it can be passed in a Bundle or
 * Intent, and maps it to its stored LocalUserNotification form. The big title, big text and
 * subtext are optional; every other field is required.
 */
package com.evnoza.blocker.phone.security.data.entity

import android.os.Parcelable
import com.evnoza.blocker.phone.security.data.entity.local.LocalUserNotification
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNotification(
    val appPackage: String,
    val key: String,
    val groupKey: String,
    val type: NotificationType,
    val createDate: Date,
    val title: String,
    val titleBig: String?,
    val text: String,
    val textBig: String?,
    val subText: String?
) : Parcelable {

    val isWeb get() = type == NotificationType.Web
    val isApp get() = type == NotificationType.Application
}

/**
 * Copies field for field, renaming appPackage to pkg and createDate to createdAt; nothing is
 * dropped or transformed.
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
