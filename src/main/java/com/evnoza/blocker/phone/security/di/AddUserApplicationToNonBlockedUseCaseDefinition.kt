package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.AddUserApplicationToNonBlockedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This use case receives only NonBlockedApplicationsRepository from the scope; injection
 * parameters are ignored.
 */
internal val AddUserApplicationToNonBlockedUseCaseDefinition: Function2<Scope, ParametersHolder, AddUserApplicationToNonBlockedUseCase> =
    { scope, _ ->
        AddUserApplicationToNonBlockedUseCase(
            repository = scope.get<NonBlockedApplicationsRepository>()
        )
    }
