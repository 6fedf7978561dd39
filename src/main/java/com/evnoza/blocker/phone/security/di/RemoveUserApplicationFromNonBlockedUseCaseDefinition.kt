/*
 * Builds a RemoveUserApplicationFromNonBlockedUseCase for Koin, wiring it to the
 * NonBlockedApplicationsRepository found in the resolving scope.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.RemoveUserApplicationFromNonBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The use case gets the non-blocked repository rather than the blocked one; the ParametersHolder
 * is ignored.
 */
internal val RemoveUserApplicationFromNonBlockedUseCaseDefinition: Function2<Scope, ParametersHolder, RemoveUserApplicationFromNonBlockedUseCase> =
    { scope, _ ->
        RemoveUserApplicationFromNonBlockedUseCase(
            repository = scope.get<NonBlockedApplicationsRepository>()
        )
    }
