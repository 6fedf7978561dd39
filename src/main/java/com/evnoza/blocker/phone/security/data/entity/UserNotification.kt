package com.evnoza.blocker.phone.security.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelable so it can pass between Android components; the title, text and subtext fields are
 * nullable because notifications may omit them.
 */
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

    /**
     * Exactly one of isWeb and isApp is true, since the type has only two values.
     */
    val isWeb get() = type == NotificationType.Web
    val isApp get() = type == NotificationType.Application
}
