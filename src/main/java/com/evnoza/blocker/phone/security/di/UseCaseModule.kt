package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.GetBlockAppsHintTimeUseCase
import com.evnoza.blocker.phone.security.domain.application.IsNotificationCanBeBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.ProvideUserApplicationsUseCase
import com.evnoza.blocker.phone.security.domain.application.RemoveApplicationToFromBlockUseCase
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromNonBlockedUseCase
import com.evnoza.blocker.phone.security.domain.application.SetBlockAppsHintTimeUseCase
import com.evnoza.blocker.phone.security.domain.application.disabled.ProvideApplicationToDisabledUseCase
import com.evnoza.blocker.phone.security.domain.application.disabled.RemoveApplicationFromDisabledUseCase
import com.evnoza.blocker.phone.security.domain.autostart.ProvideAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.autostart.SetAutoStartEnabledUseCase
import com.evnoza.blocker.phone.security.domain.common.ClearAppDataUseCase
import com.evnoza.blocker.phone.security.domain.common.GetEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.common.GetNotificationModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideEnvironmentUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideExpireDemoModeOrSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideFirstLaunchUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideSubAppStateUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetDemoModeExpiredInUseCase
import com.evnoza.blocker.phone.security.domain.common.SetFirstTimeLaunchUseCase
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.common.SetSubAppSentStateUseCase
import com.evnoza.blocker.phone.security.domain.common.SetUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.history_period.ProvideHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.history_period.SetHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.intent.AddPendingIntentToCacheUseCase
import com.evnoza.blocker.phone.security.domain.intent.GetPendingIntentUseCase
import com.evnoza.blocker.phone.security.domain.intent.ProvideRemovePendingIntentToCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.AddUserNotificationsToStoreUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.GetUserNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideRemoveUserNotificationsByTypeUseCase
import com.evnoza.blocker.phone.security.domain.notification.SetBlockedUserNotificationsCountUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddNotificationToHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.AddSnoozeNotificationToCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.GetSnoozeNotificationsUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ProvideRemoveNotificationFromHideUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.RemoveSnoozeNotificationFromCacheUseCase
import com.evnoza.blocker.phone.security.domain.notification.snooze.ShouldBeSnoozedNotificationUseCase
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.AreNotificationsEnabledUseCase
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.GetPostNotificationPermissionCheckAmountUseCase
import com.evnoza.blocker.phone.security.domain.notification_push.usecase.SetPostNotificationPermissionCheckAmountUseCase
import com.evnoza.blocker.phone.security.domain.privacy.ProvidePrivacyCheckedUseCase
import com.evnoza.blocker.phone.security.domain.privacy.ProvidePrivacyStateUseCase
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.domain.review.IsShowAppReviewUseCase
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewRequestEnabledUseCase
import com.evnoza.blocker.phone.security.domain.review.ProvideAppReviewedUseCase
import com.evnoza.blocker.phone.security.domain.scan.CancelQuickScanUseCase
import com.evnoza.blocker.phone.security.domain.scan.IsAcceptTrustAgreementUseCase
import com.evnoza.blocker.phone.security.domain.scan.ProvideScanResultUseCase
import com.evnoza.blocker.phone.security.domain.scan.ProvideStatisticUseCase
import com.evnoza.blocker.phone.security.domain.scan.ProvideUnsafeAppsUseCase
import com.evnoza.blocker.phone.security.domain.scan.RegisterAppDeletingUseCase
import com.evnoza.blocker.phone.security.domain.scan.SetAcceptTrustAgreementUseCase
import com.evnoza.blocker.phone.security.domain.scan.StartQuickScanUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.GetCachedWebSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.GetTrialInformationTimeUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionEmailUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetTrialInformationTimeUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.SetWebSubscriptionEmailUseCase

import org.koin.dsl.module

/**
 * Koin module that registers every use case. Each constructor takes two arguments, and Koin fills
 * both by type with get(), so each type they ask for must have exactly one matching definition in
 * a loaded module. If one is missing, the error is only raised when the use case is first
 * resolved, not when this module is declared.
 */
val useCaseModule = module {
    // Definitions registered with single are created on first request, not when the module loads,
    // and then reused. Because get() matches by type, swapping the order of the two constructor
    // parameters compiles and still resolves whenever both types are registered. Check the
    // constructor signature itself instead of relying on the order of these lines.
    single { ProvideProtectionStateUseCase(get(), get()) }
    single { IsProtectionEnabledUseCase(get(), get()) }
    single { AddUserNotificationsToStoreUseCase(get(), get()) }
    single { GetUserNotificationsUseCase(get(), get()) }
    single { ProvideRemoveUserNotificationsByTypeUseCase(get(), get()) }
    single { ProvideRemoveUserNotificationUseCase(get(), get()) }
    single { ProvideUserApplicationsUseCase(get(), get()) }
    single { RemoveApplicationToFromBlockUseCase(get(), get()) }
    single { RemoveUserApplicationFromNonBlockedUseCase(get(), get()) }
    single { AddUserApplicationToBlockedUseCase(get(), get()) }
    single { RemoveUserApplicationFromBlockedUseCase(get(), get()) }
    single { IsNotificationCanBeBlockedUseCase(get(), get()) }
    single { ProvideClearOldestNotificationsUseCase(get(), get()) }
    single { SetAutoStartEnabledUseCase(get(), get()) }
    single { ProvideAutoStartEnabledUseCase(get(), get()) }
    // The pending-intent add, remove and get use cases are all singletons. Whether they actually
    // share a cache depends on their dependencies resolving to the same instances, which is set by
    // how those dependencies are defined.
    single { AddPendingIntentToCacheUseCase(get(), get()) }
    single { ProvideRemovePendingIntentToCacheUseCase(get(), get()) }
    single { GetPendingIntentUseCase(get(), get()) }
    single { SetHistoryStorageTimeUseCase(get(), get()) }
    single { ProvideHistoryStorageTimeUseCase(get(), get()) }
    single { ProvideApplicationToDisabledUseCase(get(), get()) }
    single { RemoveApplicationFromDisabledUseCase(get(), get()) }
    // The snooze cache add, remove and read use cases are singletons too. The same rule applies:
    // any shared state comes from their resolved dependencies, not from these definitions.
    single { AddSnoozeNotificationToCacheUseCase(get(), get()) }
    single { RemoveSnoozeNotificationFromCacheUseCase(get(), get()) }
    single { GetSnoozeNotificationsUseCase(get(), get()) }
    single { ShouldBeSnoozedNotificationUseCase(get(), get()) }
    single { AddNotificationToHideUseCase(get(), get()) }
    single { ProvideRemoveNotificationFromHideUseCase(get(), get()) }
    single { GetBlockedUserNotificationsCountUseCase(get(), get()) }
    single { SetBlockedUserNotificationsCountUseCase(get(), get()) }
    // As a single, this instance is kept after it runs. Clearing stored data does not reset the
    // Koin graph, so other singletons in this module keep whatever values they already read into
    // memory.
    single { ClearAppDataUseCase(get(), get()) }
    single { SetPushModeTypeUseCase(get(), get()) }
    single { GetNotificationModeTypeUseCase(get(), get()) }
    single { SetUseModeTypeUseCase(get(), get()) }
    single { ProvideUseModeTypeUseCase(get(), get()) }
    single { SetDemoModeExpiredInUseCase(get(), get()) }
    single { ProvideDemoModeExpiredUseCase(get(), get()) }
    // This use case needs two dependencies, like every entry here. If it starts to depend on other
    // use cases in this module, Koin resolves them recursively when it is first requested. Two
    // definitions that depend on each other would then fail at runtime with no compile-time
    // warning.
    single { ProvideExpireDemoModeOrSubscriptionUseCase(get(), get()) }
    single { ProvidePrivacyCheckedUseCase(get(), get()) }
    single { ProvidePrivacyStateUseCase(get(), get()) }
    single { SetFirstTimeLaunchUseCase(get(), get()) }
    single { ProvideFirstLaunchUseCase(get(), get()) }
    single { ProvideAppReviewedUseCase(get(), get()) }
    single { ProvideAppReviewRequestEnabledUseCase(get(), get()) }
    single { IsShowAppReviewUseCase(get(), get()) }
    single { SetSubAppSentStateUseCase(get(), get()) }
    single { ProvideSubAppStateUseCase(get(), get()) }
    single { ProvideSubscriptionEmailUseCase(get(), get()) }
    single { SetWebSubscriptionEmailUseCase(get(), get()) }
    single { ProvideSubscriptionUseCase(get(), get()) }
    single { GetCachedWebSubscriptionUseCase(get(), get()) }
    single { GetEnvironmentUseCase(get(), get()) }
    single { ProvideEnvironmentUseCase(get(), get()) }
    // These scan use cases are registered with factory, so every get() or inject() builds a new
    // instance with fresh dependencies. Any state one of them holds therefore lasts only as long
    // as the caller keeps that instance. For example, a caller that gets StartQuickScanUseCase and
    // then gets CancelQuickScanUseCase receives two separate objects. If they need to share state,
    // it has to come from something they both depend on. Changing these to single would make every
    // caller share one instance for the life of the Koin context.
    factory { ProvideStatisticUseCase(get(), get()) }
    factory { StartQuickScanUseCase(get(), get()) }
    factory { CancelQuickScanUseCase(get(), get()) }
    factory { ProvideUnsafeAppsUseCase(get(), get()) }
    factory { RegisterAppDeletingUseCase(get(), get()) }
    factory { ProvideScanResultUseCase(get(), get()) }
    // From here down the definitions go back to single, so each type gets one instance that lives
    // as long as the Koin context. Anything it captures from its dependencies lives that long too.
    single { SetAcceptTrustAgreementUseCase(get(), get()) }
    single { IsAcceptTrustAgreementUseCase(get(), get()) }
    single { GetPostNotificationPermissionCheckAmountUseCase(get(), get()) }
    single { SetPostNotificationPermissionCheckAmountUseCase(get(), get()) }
    single { AreNotificationsEnabledUseCase(get(), get()) }
    single { GetTrialInformationTimeUseCase(get(), get()) }
    single { SetTrialInformationTimeUseCase(get(), get()) }
    single { GetBlockAppsHintTimeUseCase(get(), get()) }
    single { SetBlockAppsHintTimeUseCase(get(), get()) }
}
