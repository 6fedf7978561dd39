/*
 * Builds a GetPendingIntentUseCase for Koin from the CacheRepository in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.intent.GetPendingIntentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPendingIntentUseCaseFactory : Function2<Scope, ParametersHolder, GetPendingIntentUseCase> {
  /**
   * Each call constructs a new use case, and whether Koin reuses it depends on how the factory is
   * registered.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetPendingIntentUseCase =
      GetPendingIntentUseCase(scope.get<CacheRepository>(null, null))
}
