/*
 * Reads the trust agreement acceptance flag from the scan repository synchronously and returns it.
 */
package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo

class IsAcceptTrustAgreementUseCase(
    private val repository: ScanAppRepo
) {

    operator fun invoke(): Boolean = repository.isAcceptTrustAgreement()
}
