/*
 * Registers a Koin definition that builds GetEnvironmentUseCase over the scope's
 * SettingsRepository.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.common.GetEnvironmentUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.getEnvironmentUseCase(): GetEnvironmentUseCase = GetEnvironmentUseCase(
  get<SettingsRepository>(),
)
