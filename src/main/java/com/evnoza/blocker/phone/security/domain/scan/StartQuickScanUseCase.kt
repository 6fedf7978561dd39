/*
 * Calls the scan repository's quick scan start and returns its StateFlow of ScanStatus, which
 * callers collect to follow the scan.
 */
package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.entity.ScanStatus
import kotlinx.coroutines.flow.StateFlow

class StartQuickScanUseCase(
    private val repository: ScanAppRepo
) {

    operator fun invoke(): StateFlow<ScanStatus> = repository.startQuickScan()
}
