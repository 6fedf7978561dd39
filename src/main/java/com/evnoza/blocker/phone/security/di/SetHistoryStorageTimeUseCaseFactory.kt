/*
 * Builds a SetHistoryStorageTimeUseCase for Koin from the SettingsRepository in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.history_period.SetHistoryStorageTimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetHistoryStorageTimeUseCaseFactory : Function2<Scope, ParametersHolder, SetHistoryStorageTimeUseCase> {
  /**
   * Any values passed at injection time are ignored, and Koin throws if the repository has no
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetHistoryStorageTimeUseCase =
      SetHistoryStorageTimeUseCase(scope.get<SettingsRepository>(null, null))
}
