/*
 * Asks the scan repository to cancel the quick scan through a plain call that does not suspend.
 */
package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo

class CancelQuickScanUseCase(
    private val repository: ScanAppRepo
) {

    operator fun invoke() {
        repository.cancelQuickScan()
    }
}
