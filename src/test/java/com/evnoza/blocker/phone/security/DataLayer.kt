package com.evnoza.blocker.phone.security

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.blocked.RealBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.disabled.RealDisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepositoryImpl
import com.evnoza.blocker.phone.security.data.source.cache.local.CacheLocalDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.RealNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.RealSnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.settings.RealSettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.local.SettingsLocalDataSource
import com.evnoza.blocker.phone.security.di.GetUserNotificationsUseCaseDefinition
import com.evnoza.blocker.phone.security.di.SetBlockedUserNotificationsCountUseCaseDefinition
import com.evnoza.blocker.phone.security.di.dbModule
import com.redmadrobot.mapmemory.MapMemory
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * Starts Koin with the app's dbModule and the data layer wired as di/AppModule and
 * di/DataSourceModule wire it (those modules also need the scan and web-subscription classes of
 * other areas); stop it with stopKoin().
 */
fun startDataLayer() {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(dbModule, module {
            single<SharedPreferences> { get<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE) }
            single<PackageManager> { get<Context>().packageManager }
            single { LocalBroadcastManager.getInstance(get()) }
            single<SettingsRepository> { RealSettingsRepository(SettingsLocalDataSource(get())) }
            single<NotificationsRepository> { RealNotificationsRepository(NotificationsLocalDataSource(get())) }
            single<SnoozeNotificationsRepository> { RealSnoozeNotificationsRepository(SnoozeNotificationsLocalDataSource(get())) }
            single<BlockedApplicationsRepository> { RealBlockedApplicationsRepository(BlockedApplicationsLocalDataSource(get())) }
            single<DisabledApplicationsRepository> { RealDisabledApplicationsRepository(DisabledApplicationsLocalDataSource(get())) }
            single<CacheRepository> { CacheRepositoryImpl(CacheLocalDataSource(MapMemory())) }
            // MigrateV0ToV1 injects these two.
            single { GetUserNotificationsUseCaseDefinition(this, it) }
            single { SetBlockedUserNotificationsCountUseCaseDefinition(this, it) }
        })
    }
}
