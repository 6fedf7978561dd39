package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.domain.history_period.ProvideHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.history_period.SetHistoryStorageTimeUseCase
import com.evnoza.blocker.phone.security.domain.notification.ProvideClearOldestNotificationsUseCase
import com.evnoza.blocker.phone.security.presentation.dialog.historystorage.HistoryStorageViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Function value handed to the viewModel DSL; takes no injection-time parameters.
 */
internal val historyStorageViewModelDefinition: (Scope, ParametersHolder) -> HistoryStorageViewModel =
    HistoryStorageViewModelDefinition()

private class HistoryStorageViewModelDefinition : (Scope, ParametersHolder) -> HistoryStorageViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HistoryStorageViewModel {
        // The CoroutineScope is looked up under the qualifier TAG_APP_SCOPE; resolving it without
        // that name or with a different string would not find this binding, and the lookup fails
        // at creation time.
        return HistoryStorageViewModel(
            scope.get<AppRouter>(),
            scope.get<Analytics>(),
            scope.get<CoroutineScope>(named(TAG_APP_SCOPE)),
            scope.get<ProvideClearOldestNotificationsUseCase>(),
            scope.get<ProvideHistoryStorageTimeUseCase>(),
            scope.get<SetHistoryStorageTimeUseCase>()
        )
    }
}
