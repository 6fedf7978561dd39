/*
 * Builds a RemoveUserApplicationFromBlockedUseCase for Koin from the BlockedApplicationsRepository
 * in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveUserApplicationFromBlockedUseCaseFactory : Function2<Scope, ParametersHolder, RemoveUserApplicationFromBlockedUseCase> {
  /**
   * Resolves the repository by type alone and ignores the ParametersHolder, so callers cannot
   * supply a different repository at injection time.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveUserApplicationFromBlockedUseCase =
      RemoveUserApplicationFromBlockedUseCase(scope.get<BlockedApplicationsRepository>(null, null))
}
