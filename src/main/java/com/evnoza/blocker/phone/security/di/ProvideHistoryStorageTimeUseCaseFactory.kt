/*
 * Builds a ProvideHistoryStorageTimeUseCase for Koin from the SettingsRepository in the calling
 * scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.history_period.ProvideHistoryStorageTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideHistoryStorageTimeUseCaseFactory : Function2<Scope, ParametersHolder, ProvideHistoryStorageTimeUseCase> {
  /**
   * The lookup passes no qualifier and no parameters, and Koin throws if the repository has no
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideHistoryStorageTimeUseCase =
      ProvideHistoryStorageTimeUseCase(scope.get<SettingsRepository>(null, null))
}
