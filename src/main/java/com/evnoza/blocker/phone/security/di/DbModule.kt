/*
 * Koin module that builds one Room database named "app-db" and exposes each of its DAOs as a
 * singleton taken from that instance. When Room first creates the database, a callback fills the
 * non-blocked applications table from a constant package list on a background coroutine.
 */
package com.evnoza.blocker.phone.security.di

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.data.db.AppDatabase
import com.evnoza.blocker.phone.security.data.entity.local.LocalNonBlockedApplication
import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsDao
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsDao
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local.NonBlockedApplicationsDao
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsDao
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsDao

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.dsl.module

import timber.log.Timber

val dbModule = module {
    single<AppDatabase> {
        Room.databaseBuilder(get(), AppDatabase::class.java, "app-db")
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)

                    // Seed the whitelist of non-blocked apps on first database creation
                    val now = Date()
                    // The insert is launched on the IO dispatcher, so onCreate returns before the
                    // seeded rows exist.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {

                            val entities = Constants.WHITE_APP_LIST_V1.map { pkg ->
                                LocalNonBlockedApplication(pkg, now)
                            }
                            // Each package name becomes one LocalNonBlockedApplication, inserted
                            // through the Koin-resolved database's DAO rather than the raw db
                            // handle.
                            get<AppDatabase>().applications().insert(entities.toTypedArray())
                        } catch (e: Exception) {
                            // A failure is only logged; the database stays usable, just without
                            // the seeded rows.
                            Timber.e(e)
                        }
                    }

                }
            }).build()
    }
    // Every DAO single below comes from the same AppDatabase instance, so all consumers share one
    // database.
    single<NotificationsDao> { get<AppDatabase>().notifications() }
    single<SnoozeNotificationsDao> { get<AppDatabase>().snoozeNotifications() }
    single<NonBlockedApplicationsDao> { get<AppDatabase>().applications() }
    single<BlockedApplicationsDao> { get<AppDatabase>().blockedApplications() }
    single<DisabledApplicationsDao> { get<AppDatabase>().disabledApplications() }
}
