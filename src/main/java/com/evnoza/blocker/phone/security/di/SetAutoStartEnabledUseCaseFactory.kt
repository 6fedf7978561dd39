/*
 * Builds a SetAutoStartEnabledUseCase for Koin from the SettingsRepository in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.autostart.SetAutoStartEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetAutoStartEnabledUseCaseFactory : Function2<Scope, ParametersHolder, SetAutoStartEnabledUseCase> {
  /**
   * The repository is looked up without a qualifier, and the ParametersHolder argument is left
   * unused.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetAutoStartEnabledUseCase =
      SetAutoStartEnabledUseCase(scope.get<SettingsRepository>(null, null))
}
