/*
 * Declares a Room database with one abstract accessor per DAO: non-blocked, blocked and disabled
 * applications, general notifications, and snoozed notifications. Being abstract, it needs a
 * generated or concrete subclass to supply each DAO.
 */
package com.evnoza.blocker.phone.security.data.db

import androidx.room.RoomDatabase
import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsDao
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsDao
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local.NonBlockedApplicationsDao
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsDao
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsDao

abstract class AppDatabase : RoomDatabase() {

    /**
     * Despite the plain name, this returns the DAO for non-blocked applications.
     */
    abstract fun applications(): NonBlockedApplicationsDao
    abstract fun blockedApplications(): BlockedApplicationsDao
    abstract fun disabledApplications(): DisabledApplicationsDao
    abstract fun notifications(): NotificationsDao
    abstract fun snoozeNotifications(): SnoozeNotificationsDao
}
