package com.evnoza.blocker.phone.security.presentation.entity

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.evnoza.blocker.phone.security.common.getApplicationInfo
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.domain.entity.HiddenSnoozeNotification

data class HiddenNotificationItem(
    val appPackage: String,
    val key: String,
    val groupKey: String,
    val isHidden: Boolean,
    val title: String,
    val icon: Drawable,
)

/**
 * Returns null when the package's icon or label lookup throws NameNotFoundException. Other
 * exceptions are not caught here. The label is trimmed before it is stored as the title.
 */
fun HiddenSnoozeNotification.toItem(packageManager: PackageManager): HiddenNotificationItem? {
    val icon = try {
        packageManager.getApplicationIcon(pkg)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    } ?: return null

    val title = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    } ?: return null

    return HiddenNotificationItem(
        appPackage = pkg,
        key = key,
        groupKey = groupKey,
        isHidden = hidden,
        title = title.trim().toString(),
        icon = icon,
    )
}

/**
 * Keeps only the package, key and group key, so isHidden, title and icon are dropped in the
 * conversion back.
 */
fun HiddenNotificationItem.toUserSnoozedNotification() = UserSnoozeNotification(
    pkg = appPackage,
    key = key,
    groupKey = groupKey
)
