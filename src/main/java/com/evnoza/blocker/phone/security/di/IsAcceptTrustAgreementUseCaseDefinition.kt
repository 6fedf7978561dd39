/*
 * Registers a Koin definition that builds IsAcceptTrustAgreementUseCase around the scope's
 * ScanAppRepo.
 */
package com.evnoza.blocker.phone.security.di

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.scan.IsAcceptTrustAgreementUseCase
import org.koin.core.annotation.Single
import org.koin.core.scope.Scope

@Single
public fun Scope.isAcceptTrustAgreementUseCase(): IsAcceptTrustAgreementUseCase = IsAcceptTrustAgreementUseCase(
  get<ScanAppRepo>(),
)
