/*
 * Builds a ProvideProtectionStateUseCase for Koin from the SettingsRepository in the calling
 * scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideProtectionStateUseCaseFactory : Function2<Scope, ParametersHolder, ProvideProtectionStateUseCase> {
  /**
   * Injection-time parameters are ignored, so the use case depends only on the repository binding.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideProtectionStateUseCase =
      ProvideProtectionStateUseCase(scope.get<SettingsRepository>(null, null))
}
