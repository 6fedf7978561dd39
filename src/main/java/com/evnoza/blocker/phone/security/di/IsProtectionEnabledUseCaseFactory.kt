/*
 * Builds an IsProtectionEnabledUseCase for Koin from the SettingsRepository in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.protect.IsProtectionEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsProtectionEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsProtectionEnabledUseCase> {
  /**
   * The ParametersHolder goes unused, so the use case depends only on bindings already in the
   * graph.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsProtectionEnabledUseCase =
      IsProtectionEnabledUseCase(scope.get<SettingsRepository>(null, null))
}
