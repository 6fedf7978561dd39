package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.applications.nonblocked.NonBlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.RemoveApplicationToFromBlockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite the name, this use case receives only NonBlockedApplicationsRepository from the scope;
 * injection parameters are ignored.
 */
internal val RemoveApplicationToFromBlockUseCaseDefinition: Function2<Scope, ParametersHolder, RemoveApplicationToFromBlockUseCase> =
    { scope, _ ->
        RemoveApplicationToFromBlockUseCase(
            repository = scope.get<NonBlockedApplicationsRepository>()
        )
    }
