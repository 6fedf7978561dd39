/*
 * Builds an AddUserApplicationToBlockedUseCase for Koin from the BlockedApplicationsRepository
 * found in the calling scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 signature is Koin's definition shape, so the object can be handed to a module
 * registration directly.
 */
internal object AddUserApplicationToBlockedUseCaseFactory : Function2<Scope, ParametersHolder, AddUserApplicationToBlockedUseCase> {
  /**
   * Both null arguments mean no qualifier and no parameters, so the unqualified repository binding
   * is used.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddUserApplicationToBlockedUseCase =
      AddUserApplicationToBlockedUseCase(scope.get<BlockedApplicationsRepository>(null, null))
}
