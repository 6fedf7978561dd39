/*
 * Builds a RemoveApplicationFromDisabledUseCase for Koin from the DisabledApplicationsRepository
 * in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.disabled.DisabledApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.disabled.RemoveApplicationFromDisabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveApplicationFromDisabledUseCaseFactory : Function2<Scope, ParametersHolder, RemoveApplicationFromDisabledUseCase> {
  /**
   * The lookup has no qualifier or parameters, and Koin throws if the repository has no definition
   * in the graph.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveApplicationFromDisabledUseCase =
      RemoveApplicationFromDisabledUseCase(scope.get<DisabledApplicationsRepository>(null, null))
}
