/*
 * Registers Koin singletons for the app's data layer: settings, notifications, snoozed
 * notifications, blocked, non-blocked and disabled applications, cache, web subscription, scan
 * statistics, app scanning, a cloud scan client and push. Most concerns come as a pair, a data
 * source bound to its interface and a repository built on top with get(). Koin resolves each get()
 * by the constructor parameter's type when the single is first requested, so the order of
 * definitions here does not matter. Every type those get() calls ask for must be registered in
 * some module loaded together with this one.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsDataSource
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.blocked.RealBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.blocked.local.BlockedApplicationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsDataSource
import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.disabled.RealDisabledApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.disabled.local.DisabledApplicationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsDataSource
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.RealNonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.local.NonBlockedApplicationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.cache.CacheDataSource
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.data.source.cache.CacheRepositoryImpl
import com.evnoza.blocker.phone.security.data.source.cache.local.CacheLocalDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.common.NotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.RealNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.common.local.NotificationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.RealSnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsDataSource
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.SnoozeNotificationsRepository
import com.evnoza.blocker.phone.security.data.source.notifications.snooze.local.SnoozeNotificationsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepoImpl
import com.evnoza.blocker.phone.security.data.source.settings.RealSettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsDataSource
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.local.SettingsLocalDataSource
import com.evnoza.blocker.phone.security.data.source.websubscription.RealWebSubscriptionRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionDataSource
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.remote.WebSubscriptionRemoteDataSource
import com.evnoza.blocker.phone.security.data.storage.ScanStatisticStorage
import com.evnoza.blocker.phone.security.data.storage.ScanStatisticStorageImpl
import com.evnoza.blocker.phone.security.domain.notification_push.repository.PushRepo
import com.evnoza.shield.blocker.android.text.messages.antispam.data.source.notification_push.PushRepoImpl
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.data.Region

import org.koin.dsl.module

/**
 * Each single<T> binds one implementation to the interface T, so callers inject the interface and
 * one shared instance is reused after its first creation.
 */
val dataSourceModule = module {
    // A get() with no matching definition throws when this single is first created, not when the
    // module is loaded.
    single<SettingsDataSource> { SettingsLocalDataSource(get()) }
    single<SettingsRepository> { RealSettingsRepository(get()) }
    single<NotificationsDataSource> { NotificationsLocalDataSource(get()) }
    single<NotificationsRepository> { RealNotificationsRepository(get()) }
    single<SnoozeNotificationsDataSource> { SnoozeNotificationsLocalDataSource(get()) }
    single<SnoozeNotificationsRepository> { RealSnoozeNotificationsRepository(get()) }
    // The constructor call is only split across lines; it resolves one argument like its
    // neighbours.
    single<NonBlockedApplicationsDataSource> {
        NonBlockedApplicationsLocalDataSource(
            get()
        )
    }
    single<NonBlockedApplicationsRepository> { RealNonBlockedApplicationsRepository(get()) }
    single<BlockedApplicationsDataSource> { BlockedApplicationsLocalDataSource(get()) }
    single<BlockedApplicationsRepository> { RealBlockedApplicationsRepository(get()) }
    single<DisabledApplicationsDataSource> { DisabledApplicationsLocalDataSource(get()) }
    single<DisabledApplicationsRepository> { RealDisabledApplicationsRepository(get()) }
    single<CacheDataSource> { CacheLocalDataSource(get()) }
    single<CacheRepository> { CacheRepositoryImpl(get()) }
    // Three dependencies are resolved here, each by its own parameter type, so two parameters of
    // the same type would receive the same registered instance.
    single<WebSubscriptionDataSource> { WebSubscriptionRemoteDataSource(get(), get(), get()) }
    single<WebSubscriptionRepository> { RealWebSubscriptionRepository(get()) }

    // Scan statistics storage is bound the same way, to its interface, and lives for the whole
    // Koin context.
    single<ScanStatisticStorage> { ScanStatisticStorageImpl(get()) }
    // ScanAppRepoImpl takes three resolved dependencies, so it can only be created once all three
    // have definitions.
    single<ScanAppRepo> { ScanAppRepoImpl(get(), get(), get()) }

    // Having no type argument, this single is registered under whatever type build() returns, and
    // consumers must ask for exactly that type.
    single {
        // The builder's single argument is also resolved through Koin by its parameter type.
        val builder = CloudScanClient.Builder(get())
        // The client uses Region.INTL and the same value, 30000, for both the connection and the
        // socket timeout. The build() result is the lambda's last expression, so it becomes the
        // singleton.
        builder.setRegion(Region.INTL)
            .setConnectionTimeout(30000)
            .setSocketTimeout(30000)
            .build()
    }
    // PushRepo is bound to an implementation that lives in a different package tree from the other
    // repositories here.
    single<PushRepo> {
        PushRepoImpl(get())
    }
}
