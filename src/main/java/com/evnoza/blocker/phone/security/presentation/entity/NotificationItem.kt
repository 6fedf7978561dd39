/*
 * Turns stored UserNotification records into display items that also carry the source app's icon
 * and label, and turns items back into records. Both values come from the PackageManager, keyed by
 * appPackage. toItem also fills empty title and text with fallbacks. toNotification keeps those
 * filled-in values and discards icon and label.
 */
package com.evnoza.blocker.phone.security.presentation.entity

import android.content.Context
import android.graphics.drawable.Drawable
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.getApplicationInfo
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.data.entity.UserNotification
import java.util.Date

data class NotificationItem(
    val appPackage: String,
    val key: String,
    val groupKey: String,
    val type: NotificationType,
    val createDate: Date,
    val title: String,
    val titleBig: String?,
    val text: String,
    val textBig: String?,
    val subText: String?,
    val label: String,
    val icon: Drawable
)

// Returns null when the app's icon or label can't be loaded.
fun UserNotification.toItem(context: Context): NotificationItem? {
    val pm = context.packageManager
    /**
     * Any lookup failure, such as a package that is no longer installed, becomes null and ends the
     * conversion.
     */
    val icon = try {
        pm.getApplicationIcon(appPackage)
    } catch (e: Exception) {
        null
    } ?: return null
    val label = try {
        pm.getApplicationLabel(pm.getApplicationInfo(appPackage))
    } catch (e: Exception) {
        null
    }?.trim()?.toString() ?: return null
    return NotificationItem(
        appPackage = appPackage,
        key = key,
        groupKey = groupKey,
        type = type,
        createDate = createDate,
        title = title.ifEmpty { label },
        titleBig = titleBig,
        text = text.ifEmpty { context.getString(R.string.app_notification) },
        textBig = textBig,
        subText = subText,
        label = label,
        icon = icon
    )
}

/**
 * A round trip through toItem does not restore empty title or text, because the fallbacks are
 * copied back.
 */
fun NotificationItem.toNotification(): UserNotification {
    return UserNotification(
        appPackage,
        key,
        groupKey,
        type,
        createDate,
        title,
        titleBig,
        text,
        textBig,
        subText
    )
}
