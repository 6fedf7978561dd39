/*
 * Gathers the app's view model bindings into one Koin module, so a screen that asks Koin for a
 * view model gets one built from the matching definition once this module is loaded.
 */
package com.evnoza.blocker.phone.security.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each of the twenty-four viewModel calls registers a definition whose instances Koin keeps in the
 * requesting owner's ViewModelStore, so they survive configuration changes rather than being
 * rebuilt on every lookup.
 */
val viewModelModule: Module = module {
    viewModel(definition = mainViewModelDefinition)
    viewModel(definition = permissionsViewModelDefinition)
    viewModel(definition = historyStorageViewModelDefinition)
    viewModel(definition = hiddenNotificationViewModelDefinition)
    viewModel(definition = debugMenuViewModelDefinition)
    viewModel(definition = environmentDebugMenuViewModelDefinition)
    viewModel(definition = localeDebugMenuViewModelDefinition)
    viewModel(definition = configDebugMenuViewModelDefinition)
    viewModel(definition = webPurchaseViewModelDefinition)
    // These definition values start with a capital letter, but the call accepts them exactly like
    // the earlier ones.
    viewModel(definition = SplashViewModelDefinition)
    viewModel(definition = PrivacyViewModelDefinition)
    viewModel(definition = OnboardingViewModelDefinition)
    viewModel(definition = PurchaseViewModelDefinition)
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = SpamProtectionViewModelDefinition)
    viewModel(definition = NotificationAccessViewModelDefinition)
    viewModel(definition = NotificationHistoryViewModelDefinition)
    viewModel(definition = AppsBlockedViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = ScanDashboardViewModelDefinition)
    viewModel(definition = TrustInformationViewModelDefinition)
    viewModel(definition = ScanningViewModelDefinition)
    viewModel(definition = ScanResultViewModelDefinition)
    viewModel(definition = ScanRemoveViewModelDefinition)
}
