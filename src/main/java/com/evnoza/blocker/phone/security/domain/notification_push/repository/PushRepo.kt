package com.evnoza.blocker.phone.security.domain.notification_push.repository

/**
 * Abstraction over the platform notification settings and channel setup, kept out of the use
 * cases.
 */
interface PushRepo {


    /**
     * Checks if notifications are enabled for the app.
     * @return True if notifications are enabled, false otherwise.
     */
    fun areNotificationsEnabled(): Boolean

    /**
     * Creates notification channels for the app.
     */
    fun createNotificationChannels()
}
