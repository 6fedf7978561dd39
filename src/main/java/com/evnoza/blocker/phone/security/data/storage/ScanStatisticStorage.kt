/*
 * Contract for reading and saving the four-counter scan statistic as one unit.
 */
package com.evnoza.blocker.phone.security.data.storage

import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic

interface ScanStatisticStorage {

    fun getScanStatistic(): ScanStatistic

    fun saveScanStatistic(scanStatistic: ScanStatistic)

}
