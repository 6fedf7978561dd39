/*
 * Registers a Koin definition that builds ProvideEnvironmentUseCase from the scope's
 * SettingsRepository.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.ProvideEnvironmentUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.provideEnvironmentUseCase(): ProvideEnvironmentUseCase = ProvideEnvironmentUseCase(
  get<SettingsRepository>(),
)
