/*
 * Builds a ProvideUserApplicationsUseCase for Koin from three scope dependencies: a Context, a
 * PackageManager and the BlockedApplicationsRepository.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context
import android.content.pm.PackageManager
import com.evnoza.blocker.phone.security.data.source.applications.blocked.BlockedApplicationsRepository
import com.evnoza.blocker.phone.security.domain.application.ProvideUserApplicationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each dependency is fetched by type from the same scope, so all three must be bound there or
 * scope.get throws; injection parameters are ignored.
 */
internal val ProvideUserApplicationsUseCaseDefinition: Function2<Scope, ParametersHolder, ProvideUserApplicationsUseCase> =
    { scope, _ ->
        ProvideUserApplicationsUseCase(
            context = scope.get<Context>(),
            packageManager = scope.get<PackageManager>(),
            repository = scope.get<BlockedApplicationsRepository>()
        )
    }
