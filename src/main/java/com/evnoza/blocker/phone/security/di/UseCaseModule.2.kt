package com.evnoza.blocker.phone.security.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each definition is a single, so Koin builds the use case once, on first request, and returns
 * that same instance afterwards. Dependencies are resolved then, not at module load.
 */
val useCaseModule: Module = module {
    // Inside single, this is the resolving Scope and it is the ParametersHolder, which matches the
    // Function2 signature of each factory.
    single { ProvideProtectionStateUseCaseFactory(this, it) }
    single { IsProtectionEnabledUseCaseFactory(this, it) }
    single { AddUserApplicationToBlockedUseCaseFactory(this, it) }
    single { RemoveUserApplicationFromBlockedUseCaseFactory(this, it) }
    single { IsNotificationCanBeBlockedUseCaseFactory(this, it) }
    single { ProvideClearOldestNotificationsUseCaseFactory(this, it) }
    single { SetAutoStartEnabledUseCaseFactory(this, it) }
    single { ProvideAutoStartEnabledUseCaseFactory(this, it) }
    single { AddPendingIntentToCacheUseCaseFactory(this, it) }
    single { ProvideRemovePendingIntentToCacheUseCaseFactory(this, it) }
    single { GetPendingIntentUseCaseFactory(this, it) }
    single { SetHistoryStorageTimeUseCaseFactory(this, it) }
    single { ProvideHistoryStorageTimeUseCaseFactory(this, it) }
    single { ProvideApplicationToDisabledUseCaseFactory(this, it) }
    single { RemoveApplicationFromDisabledUseCaseFactory(this, it) }
}
