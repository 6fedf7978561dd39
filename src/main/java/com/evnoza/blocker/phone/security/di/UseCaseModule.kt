package com.evnoza.blocker.phone.security.di

import org.koin.dsl.module

/**
 * Koin module that registers every use case through its definition in this package, which fills
 * each constructor argument by type, so each type they ask for must have exactly one matching
 * definition in a loaded module. If one is missing, the error is only raised when the use case is
 * first resolved, not when this module is declared.
 */
val useCaseModule = module {
    // Definitions registered with single are created on first request, not when the module loads,
    // and then reused. Inside single, this is the resolving Scope and it is the ParametersHolder,
    // which matches the Function2 signature of each definition object.
    single { ProvideProtectionStateUseCaseFactory(this, it) }
    single { IsProtectionEnabledUseCaseFactory(this, it) }
    single { AddUserNotificationsToStoreUseCaseDefinition(this, it) }
    single { GetUserNotificationsUseCaseDefinition(this, it) }
    single { ProvideRemoveUserNotificationsByTypeUseCaseDefinition(this, it) }
    single { provideRemoveUserNotificationUseCase() }
    single { ProvideUserApplicationsUseCaseDefinition(this, it) }
    single { AddUserApplicationToNonBlockedUseCaseDefinition(this, it) }
    single { RemoveUserApplicationFromNonBlockedUseCaseDefinition(this, it) }
    single { AddUserApplicationToBlockedUseCaseFactory(this, it) }
    single { RemoveUserApplicationFromBlockedUseCaseFactory(this, it) }
    single { IsNotificationCanBeBlockedUseCaseFactory(this, it) }
    single { ProvideClearOldestNotificationsUseCaseFactory(this, it) }
    single { SetAutoStartEnabledUseCaseFactory(this, it) }
    single { ProvideAutoStartEnabledUseCaseFactory(this, it) }
    // The pending-intent add, remove and get use cases are all singletons. Whether they actually
    // share a cache depends on their dependencies resolving to the same instances, which is set by
    // how those dependencies are defined.
    single { AddPendingIntentToCacheUseCaseFactory(this, it) }
    single { ProvideRemovePendingIntentToCacheUseCaseFactory(this, it) }
    single { GetPendingIntentUseCaseFactory(this, it) }
    single { SetHistoryStorageTimeUseCaseFactory(this, it) }
    single { ProvideHistoryStorageTimeUseCaseFactory(this, it) }
    single { ProvideApplicationToDisabledUseCaseFactory(this, it) }
    single { RemoveApplicationFromDisabledUseCaseFactory(this, it) }
    // The snooze cache add, remove and read use cases are singletons too. The same rule applies:
    // any shared state comes from their resolved dependencies, not from these definitions.
    single { AddSnoozeNotificationToCacheUseCaseDefinition(this, it) }
    single { RemoveSnoozeNotificationFromCacheUseCaseDefinition(this, it) }
    single { GetSnoozeNotificationsUseCaseDefinition(this, it) }
    single { ShouldBeSnoozedNotificationUseCaseDefinition(this, it) }
    single { AddNotificationToHideUseCaseDefinition(this, it) }
    single { ProvideRemoveNotificationFromHideUseCaseDefinition(this, it) }
    single { GetBlockedUserNotificationsCountUseCaseDefinition(this, it) }
    single { SetBlockedUserNotificationsCountUseCaseDefinition(this, it) }
    // As a single, this instance is kept after it runs. Clearing stored data does not reset the
    // Koin graph, so other singletons in this module keep whatever values they already read into
    // memory.
    single { ClearAppDataUseCaseDefinition(this, it) }
    single { SetPushModeTypeUseCaseDefinition(this, it) }
    single { GetNotificationModeTypeUseCaseDefinition(this, it) }
    single { SetUseModeTypeUseCaseDefinition(this, it) }
    single { ProvideUseModeTypeUseCaseDefinition(this, it) }
    single { SetDemoModeExpiredInUseCaseDefinition(this, it) }
    single { ProvideDemoModeExpiredUseCaseDefinition(this, it) }
    // This use case needs five dependencies. If it starts to depend on other
    // use cases in this module, Koin resolves them recursively when it is first requested. Two
    // definitions that depend on each other would then fail at runtime with no compile-time
    // warning.
    single { ProvideExpireDemoModeOrSubscriptionUseCaseDefinition(this, it) }
    single { ProvidePrivacyCheckedUseCaseDefinition(this, it) }
    single { ProvidePrivacyStateUseCaseDefinition(this, it) }
    single { SetFirstTimeLaunchUseCaseDefinition(this, it) }
    single { ProvideFirstLaunchUseCaseDefinition(this, it) }
    single { ProvideAppReviewedUseCaseDefinition(this, it) }
    single { ProvideAppReviewRequestEnabledUseCaseDefinition(this, it) }
    single { IsShowAppReviewUseCaseDefinition(this, it) }
    single { SetSubAppSentStateUseCaseDefinition(this, it) }
    single { ProvideSubAppStateUseCaseDefinition(this, it) }
    single { ProvideSubscriptionEmailUseCaseDefinition(this, it) }
    single { SetWebSubscriptionEmailUseCaseDefinition(this, it) }
    single { provideSubscriptionUseCase() }
    single { getCachedWebSubscriptionUseCase() }
    single { getEnvironmentUseCase() }
    single { provideEnvironmentUseCase() }
    // These scan use cases are registered with factory, so every get() or inject() builds a new
    // instance with fresh dependencies. Any state one of them holds therefore lasts only as long
    // as the caller keeps that instance. For example, a caller that gets StartQuickScanUseCase and
    // then gets CancelQuickScanUseCase receives two separate objects. If they need to share state,
    // it has to come from something they both depend on. Changing these to single would make every
    // caller share one instance for the life of the Koin context.
    factory { provideStatisticUseCase() }
    factory { startQuickScanUseCase() }
    factory { cancelQuickScanUseCase() }
    factory { provideUnsafeAppsUseCase() }
    factory { registerAppDeletingUseCase() }
    factory { provideScanResultUseCase() }
    // From here down the definitions go back to single, so each type gets one instance that lives
    // as long as the Koin context. Anything it captures from its dependencies lives that long too.
    single { setAcceptTrustAgreementUseCase() }
    single { isAcceptTrustAgreementUseCase() }
    single { getPostNotificationPermissionCheckAmountUseCase() }
    single { setPostNotificationPermissionCheckAmountUseCase() }
    single { areNotificationsEnabledUseCase() }
    single { GetTrialInformationTimeUseCaseDefinition(this, it) }
    single { SetTrialInformationTimeUseCaseDefinition(this, it) }
    single { GetBlockAppsHintTimeUseCaseDefinition(this, it) }
    single { SetBlockAppsHintTimeUseCaseDefinition(this, it) }
}
