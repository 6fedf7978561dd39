package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.presentation.MainViewModel
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageViewModel
import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.AppsBlockedViewModel
import com.evnoza.blocker.phone.security.presentation.screen.debug.DebugMenuViewModel
import com.evnoza.blocker.phone.security.presentation.screen.debug.config.ConfigDebugMenuViewModel
import com.evnoza.blocker.phone.security.presentation.screen.debug.environment.EnvironmentDebugMenuViewModel
import com.evnoza.blocker.phone.security.presentation.screen.debug.locale.LocaleDebugMenuViewModel
import com.evnoza.blocker.phone.security.presentation.screen.hidden_notification.HiddenNotificationViewModel
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeViewModel
import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessViewModel
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.NotificationHistoryViewModel
import com.evnoza.blocker.phone.security.presentation.screen.onboarding.OnboardingViewModel
import com.evnoza.blocker.phone.security.presentation.screen.permissions.PermissionsViewModel
import com.evnoza.blocker.phone.security.presentation.screen.privacy.PrivacyViewModel
import com.evnoza.blocker.phone.security.presentation.screen.purchase.PurchaseViewModel
import com.evnoza.blocker.phone.security.presentation.screen.scan.ScanDashboardViewModel
import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.ScanRemoveViewModel
import com.evnoza.blocker.phone.security.presentation.screen.scan_result.ScanResultViewModel
import com.evnoza.blocker.phone.security.presentation.screen.scanning.ScanningViewModel
import com.evnoza.blocker.phone.security.presentation.screen.settings.SettingsViewModel
import com.evnoza.blocker.phone.security.presentation.screen.spam_protection.SpamProtectionViewModel
import com.evnoza.blocker.phone.security.presentation.screen.splash.SplashViewModel
import com.evnoza.blocker.phone.security.presentation.screen.trust_information.TrustInformationViewModel
import com.evnoza.blocker.phone.security.presentation.screen.web_purchase.WebPurchaseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that supplies every screen's ViewModel. Each `viewModel { }` entry builds a fresh
 * instance scoped to the requesting owner's lifecycle, so state survives configuration changes but
 * is not shared across different screens. Each `get()` is resolved by type from other loaded
 * modules; if any dependency has no definition, resolution fails when the ViewModel is first
 * requested, not when this module loads, so a missing binding only shows up once that screen
 * opens.
 */
val viewModelModule = module {
    // MainViewModel
    viewModel { MainViewModel(
        preferences = get(),
        repository = get(),
        subscriptionDurationCalculator = get(),
        updateSettingsWithPurchaseDataUseCase = get(),
        architectureInspector = get(),
        appUpdateManager = get(),
        installReviewManager = get(),
        notificationAccessManager = get(),
        securitySignatureChecker = get(),
        adsManager = get(),
        flexibleAppUpdateUseCase = get()
    ) }

    // SplashViewModel
    viewModel { SplashViewModel(
        preferences = get(),
        historyRepository = get(),
        checkTrackingConsentUseCase = get(),
        getFirebaseRemoteConfigUseCase = get(),
        calculateUserSegmentUseCase = get(),
        getFirebaseAnalyticsUserSegmentUseCase = get(),
        setAnalyticsUserSegmentPropertiesUseCase = get(),
        createAppOpenAdUseCase = get()
    ) }

    // PrivacyViewModel
    viewModel { PrivacyViewModel(repository = get()) }

    // PurchaseViewModel
    viewModel { PurchaseViewModel(
        repository = get(),
        preferences = get(),
        getSubscriptionIdsForMyAppUseCase = get(),
        getAppScheduledSubscriptionProductUseCase = get(),
        billingChanged = get(),
        subscriptionDurationCalculator = get(),
        updateSettingsWithPurchaseDataUseCase = get(),
        skuDetailsMapper = get(),
        featuresMapper = get(),
        planMapper = get(),
        loadAndProcessPurchaseDataUseCase = get(),
        ensureSubscriptionHandlingUseCase = get(),
        getAutoSubscriptionHandlingUseCase = get(),
        checkProductOwnershipExcludingCurrentUseCase = get(),
        checkProductOwnershipExcludingCurrentWithRemovalUseCase = get(),
        trackPurchaseAnalyticsUseCase = get(),
        handleSeedPurchaseUseCase = get(),
        createRemoveSeedProductUseCase = get()
    ) }

    // NotificationAccessViewModel
    viewModel { NotificationAccessViewModel(
        repository = get(),
        preferences = get()
    ) }

    // SpamProtectionViewModel
    viewModel { SpamProtectionViewModel(
        repository = get(),
        settingsDataStore = get(),
        preferences = get()
    ) }

    // NotificationHistoryViewModel
    viewModel { NotificationHistoryViewModel(
        repository = get(),
        preferences = get(),
        notificationHandler = get(),
        adsManager = get()
    ) }

    // AppsBlockedViewModel
    viewModel { AppsBlockedViewModel() }

    // SettingsViewModel
    viewModel { SettingsViewModel(
        settingsDataStore = get()
    ) }

    // PermissionsViewModel
    viewModel { PermissionsViewModel() }

    // HistoryStorageViewModel
    viewModel { HistoryStorageViewModel() }

    // HiddenNotificationViewModel
    viewModel { HiddenNotificationViewModel() }

    // DebugMenuViewModel
    viewModel { DebugMenuViewModel(
        preferences = get(),
        architectureInspector = get(),
        appUpdateManager = get(),
        installReviewManager = get(),
        testStatusPurchaseUseCase = get(),
        checkProductOwnershipUseCase = get(),
        billingLibraryVersion = get(),
        repository = get(),
        notificationAccessManager = get(),
        rateMyAppDialogUseCase = get(),
        renewTestPurchaseTokenUseCase = get(),
        securitySignatureChecker = get(),
        ensureSubscriptionHandlingUseCase = get(),
        seedFeatureManager = get()
    ) }

    // EnvironmentDebugMenuViewModel
    viewModel { EnvironmentDebugMenuViewModel() }

    // LocaleDebugMenuViewModel
    viewModel { LocaleDebugMenuViewModel() }

    // ConfigDebugMenuViewModel
    viewModel { ConfigDebugMenuViewModel(
        remoteConfigManager = get()
    ) }

    // WebPurchaseViewModel
    viewModel { WebPurchaseViewModel(
        getWebOfferUseCase = get(),
        getAutoSubscriptionHandlingUseCase = get(),
        createOfferFromTokenUseCase = get()
    ) }

    // HomeViewModel
    viewModel {
        // Named arguments tie each `get()` to a parameter, so reordering the constructor's
        // parameters does not break this call. Adding a parameter without a default still requires
        // an entry here.
        HomeViewModel(
            repository = get(),
            settingsDataStore = get(),
            subscriptionDataStore = get(),
            getHomeStateUseCase = get(),
            togglePauseFeaturesUseCase = get()
        )
    }
    
    // OnboardingViewModel
    viewModel {
        // No dependencies are injected here, so any state this ViewModel needs must come from
        // inside it or from navigation arguments, not from Koin.
        OnboardingViewModel()
    }

    // ScanDashboardViewModel
    viewModel {
        // The DAO is injected directly alongside a use case, so this ViewModel reads scan storage
        // both through the use case and straight from the DAO. Changing the scan schema affects
        // both paths.
        ScanDashboardViewModel(
            getScanDashboardStateUseCase = get(),
            scanDao = get()
        )
    }

    // ScanningViewModel
    viewModel {
        // Only the scan use case is injected; any progress or cancellation lives inside that use
        // case or this ViewModel, and a new instance starts a fresh state.
        ScanningViewModel(
            scanMediaUseCase = get()
        )
    }

    // ScanResultViewModel
    viewModel {
        // Takes the same `scanDao` type as the dashboard and removal screens; whether they share
        // one instance depends on how that DAO is defined elsewhere (`single` vs `factory`).
        ScanResultViewModel(
            scanDao = get()
        )
    }

    // ScanRemoveViewModel
    viewModel {
        // Needs both the scan DAO and the general repository, so removals touch scan records and
        // repository data together; both bindings must exist before this screen opens.
        ScanRemoveViewModel(
            scanDao = get(),
            repository = get(),
            getSelectedMediaItemsUseCase = get()
        )
    }

    // Trust Information
    viewModel {
        // Only preferences are injected, so everything this screen shows must be derivable from
        // stored preferences.
        TrustInformationViewModel(
            preferences = get()
        )
    }
}
