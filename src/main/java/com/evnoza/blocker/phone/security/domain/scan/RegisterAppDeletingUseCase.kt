/*
 * Passes a scanned app to the scan repository's deletion registration; the use case keeps no state
 * and returns nothing.
 */
package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.entity.ScanApp

class RegisterAppDeletingUseCase(
    private val repository: ScanAppRepo
) {

    operator fun invoke(scanApp: ScanApp) {
        repository.registerAppDeleting(scanApp)
    }
}
