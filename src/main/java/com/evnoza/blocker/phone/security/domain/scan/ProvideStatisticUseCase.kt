package com.evnoza.blocker.phone.security.domain.scan

import com.evnoza.blocker.phone.security.data.source.scan.ScanAppRepo
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic
import kotlinx.coroutines.flow.StateFlow

/**
 * ProvideStatisticUseCase is a class that returns a StateFlow of ScanStatistic.
 * @param repository the repository to get the ScanStatistic from.
 */
class ProvideStatisticUseCase(
    private val repository: ScanAppRepo
) {

    /**
     * Returns the repository's flow directly, so collectors see later updateStat results from
     * ProvideScanResultUseCase.
     */
    operator fun invoke(): StateFlow<ScanStatistic> = repository.scanStatistic
}
