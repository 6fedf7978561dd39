/*
 * Builds an AddPendingIntentToCacheUseCase for Koin by looking up its only dependency, a
 * CacheRepository, in the scope that calls it.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.intent.AddPendingIntentToCacheUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddPendingIntentToCacheUseCaseFactory : Function2<Scope, ParametersHolder, AddPendingIntentToCacheUseCase> {
  /**
   * Injection-time parameters are ignored, so callers cannot pass values through to the use case.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddPendingIntentToCacheUseCase =
      AddPendingIntentToCacheUseCase(scope.get<CacheRepository>(null, null))
}
