/*
 * Builds a ProvideAutoStartEnabledUseCase for Koin from the SettingsRepository in the calling
 * scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.autostart.ProvideAutoStartEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideAutoStartEnabledUseCaseFactory : Function2<Scope, ParametersHolder, ProvideAutoStartEnabledUseCase> {
  /**
   * Nothing from the injection site is used, and Koin throws if no SettingsRepository definition
   * exists.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideAutoStartEnabledUseCase =
      ProvideAutoStartEnabledUseCase(scope.get<SettingsRepository>(null, null))
}
