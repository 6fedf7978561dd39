/*
 * Registers a Koin definition that builds ProvideScanResultUseCase around the scope's ScanAppRepo.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.scan.ProvideScanResultUseCase
import org.koin.core.annotation.Factory
import org.koin.core.scope.Scope

@Factory
public fun Scope.provideScanResultUseCase(): ProvideScanResultUseCase = ProvideScanResultUseCase(
  get<ScanAppRepo>(),
)
