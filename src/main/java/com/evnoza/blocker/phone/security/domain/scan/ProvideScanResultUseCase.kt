package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.entity.DangerLevel
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic

/**
 * ProvideScanResultUseCase is a class that provides the result of a scan.
 * It's supposed to be called after a scan.
 *
 * @param repository the repository to get the scan results from
 */
class ProvideScanResultUseCase(
    private val repository: ScanAppRepo
) {

    /**
     * The default is evaluated per call, so it reflects the scanned apps at that moment.
     */
    operator fun invoke(scannedAppsAmount: Int = repository.scannedApps.size) {
        // Only unsafe apps are recounted from the repository; a caller-supplied amount affects
        // scannedAppsAmount alone.
        val provideValue: (scanStatistic: ScanStatistic) -> ScanStatistic =
            { stat ->
                val unsafeAppsAmount =
                    repository.scannedApps.count { (_, scanApp) -> scanApp.dangerLevel != DangerLevel.SAFE }
                stat.copy(
                    scannedAppsAmount = stat.scannedAppsAmount + scannedAppsAmount,
                    unsafeAppsAmount = stat.unsafeAppsAmount + unsafeAppsAmount,
                    scanningAmount = stat.scanningAmount + 1,
                )
            }

        // Read and write are separate calls, so concurrent calls can overwrite each other's
        // update.
        repository.updateStat(
            provideValue(repository.scanStatistic.value)
        )
    }
}
