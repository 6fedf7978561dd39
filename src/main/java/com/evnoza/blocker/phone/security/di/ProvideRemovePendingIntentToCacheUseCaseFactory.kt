/*
 * Builds a ProvideRemovePendingIntentToCacheUseCase for Koin from the CacheRepository in the
 * calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.cache.CacheRepository
import com.evnoza.blocker.phone.security.domain.intent.ProvideRemovePendingIntentToCacheUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideRemovePendingIntentToCacheUseCaseFactory : Function2<Scope, ParametersHolder,
    ProvideRemovePendingIntentToCacheUseCase> {
  /**
   * The CacheRepository is resolved by type without a qualifier, and any values passed through the
   * ParametersHolder are dropped.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProvideRemovePendingIntentToCacheUseCase =
      ProvideRemovePendingIntentToCacheUseCase(scope.get<CacheRepository>(null, null))
}
