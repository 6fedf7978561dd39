package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.entity.DangerLevel
import com.evnoza.blocker.phone.security.domain.entity.ProblemApps

/**
 * ProvideUnsafeAppsUseCase is a class that provides unsafe apps from the repository.
 * It chooses apps with dangerLevel not equal to DangerLevel.SAFE.
 */
class ProvideUnsafeAppsUseCase(
    private val repository: ScanAppRepo
) {

    /**
     * scannedAppsAmount counts all scanned apps, safe included; apps holds only non-SAFE ones. The
     * map is read twice, so both parts can differ if it changes in between.
     */
    operator fun invoke() = ProblemApps(
        scannedAppsAmount = repository.scannedApps.size,
        unsafeApps = repository.scannedApps
            .filterValues { scanApp -> scanApp.dangerLevel != DangerLevel.SAFE }
            .values
            .toList()
    )
}
