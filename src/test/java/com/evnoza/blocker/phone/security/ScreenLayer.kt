package com.evnoza.blocker.phone.security

import com.evnoza.blocker.phone.security.common.analystics.AppAnalytics
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.di.AddNotificationToHideUseCaseDefinition
import com.evnoza.blocker.phone.security.di.AddUserApplicationToBlockedUseCaseFactory
import com.evnoza.blocker.phone.security.di.AppsBlockedViewModelDefinition
import com.evnoza.blocker.phone.security.di.GetSnoozeNotificationsUseCaseDefinition
import com.evnoza.blocker.phone.security.di.ProvideClearOldestNotificationsUseCaseFactory
import com.evnoza.blocker.phone.security.di.ProvideHistoryStorageTimeUseCaseFactory
import com.evnoza.blocker.phone.security.di.ProvideRemoveNotificationFromHideUseCaseDefinition
import com.evnoza.blocker.phone.security.di.ProvideUserApplicationsUseCaseDefinition
import com.evnoza.blocker.phone.security.di.RemoveUserApplicationFromBlockedUseCaseFactory
import com.evnoza.blocker.phone.security.di.SetHistoryStorageTimeUseCaseFactory
import com.evnoza.blocker.phone.security.di.hiddenNotificationViewModelDefinition
import com.evnoza.blocker.phone.security.di.historyStorageViewModelDefinition
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.github.terrakok.cicerone.Cicerone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The data layer (startDataLayer) plus what the screens of notification history, blocked apps and
 * hidden notifications take: their use cases and view models through the app's own definitions,
 * an AppRouter, analytics with no sinks and the app scope as di/AppModule makes it.
 */
fun startScreenLayer() {
    startDataLayer()
    loadKoinModules(module {
        single { AppRouter(Cicerone.create()) }
        single<Analytics> { AppAnalytics(emptyList()) }
        single<CoroutineScope>(named("APP_SCOPE")) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        single { ProvideClearOldestNotificationsUseCaseFactory(this, it) }
        single { ProvideHistoryStorageTimeUseCaseFactory(this, it) }
        single { SetHistoryStorageTimeUseCaseFactory(this, it) }
        single { ProvideUserApplicationsUseCaseDefinition(this, it) }
        single { AddUserApplicationToBlockedUseCaseFactory(this, it) }
        single { RemoveUserApplicationFromBlockedUseCaseFactory(this, it) }
        single { GetSnoozeNotificationsUseCaseDefinition(this, it) }
        single { AddNotificationToHideUseCaseDefinition(this, it) }
        single { ProvideRemoveNotificationFromHideUseCaseDefinition(this, it) }
        viewModel(definition = historyStorageViewModelDefinition)
        viewModel(definition = AppsBlockedViewModelDefinition)
        viewModel(definition = hiddenNotificationViewModelDefinition)
    })
}
