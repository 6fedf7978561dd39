/*
 * Builds a ProvideApplicationToDisabledUseCase for Koin from the DisabledApplicationsRepository in
 * the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.disabled.ProvideApplicationToDisabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless object, the same factory instance can serve every resolution without sharing any
 * data between them.
 */
internal object ProvideApplicationToDisabledUseCaseFactory : Function2<Scope, ParametersHolder, ProvideApplicationToDisabledUseCase> {
  /**
   * Uses the unqualified lookup, so a qualified DisabledApplicationsRepository alone would not
   * satisfy it.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideApplicationToDisabledUseCase =
      ProvideApplicationToDisabledUseCase(scope.get<DisabledApplicationsRepository>(null, null))
}
