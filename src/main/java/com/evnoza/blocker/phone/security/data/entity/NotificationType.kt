/*
 * Tags a notification as Application or Web; UserNotification derives isWeb/isApp from this.
 */
package com.evnoza.blocker.phone.security.data.entity

enum class NotificationType {
    Application,
    Web
}
