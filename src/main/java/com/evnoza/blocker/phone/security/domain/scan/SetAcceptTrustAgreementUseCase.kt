/*
 * Forwards the caller's trust agreement state, accepted or not, to the scan repository without
 * suspending.
 */
package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo

class SetAcceptTrustAgreementUseCase(
    private val repository: ScanAppRepo
) {

    operator fun invoke(state: Boolean) {
        repository.setAcceptTrustAgreementState(state)
    }
}
