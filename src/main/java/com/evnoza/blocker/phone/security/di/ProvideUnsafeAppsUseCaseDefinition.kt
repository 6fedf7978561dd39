/*
 * Registers a Koin definition that builds ProvideUnsafeAppsUseCase around the scope's ScanAppRepo.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.scan.ProvideUnsafeAppsUseCase
import org.koin.core.annotation.Factory
import org.koin.core.scope.Scope

@Factory
public fun Scope.provideUnsafeAppsUseCase(): ProvideUnsafeAppsUseCase = ProvideUnsafeAppsUseCase(
  get<ScanAppRepo>(),
)
