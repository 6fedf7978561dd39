/*
 * Stores the scan statistic in SharedPreferences, one integer key per counter. Reads rebuild the
 * object from those keys, and saves put all four values into a single editor before committing.
 */
package com.evnoza.blocker.phone.security.data.storage

import android.content.SharedPreferences

import com.evnoza.blocker.phone.security.common.Constants.Preferences.Keys
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic

class ScanStatisticStorageImpl(
    private val preferences: SharedPreferences
) : ScanStatisticStorage {

    /**
     * Keys that were never written read back as 0, so before the first save every counter is zero.
     */
    override fun getScanStatistic(): ScanStatistic {
        return ScanStatistic(
            preferences.getInt(Keys.SCANNING_AMOUNT, 0),
            preferences.getInt(Keys.SCANNED_APPS_AMOUNT, 0),
            preferences.getInt(Keys.UNSAFE_APPS_AMOUNT, 0),
            preferences.getInt(Keys.DELETED_APPS_AMOUNT, 0)
        )
    }

    override fun saveScanStatistic(scanStatistic: ScanStatistic) {
        with(preferences.edit()) {
            putInt(Keys.SCANNING_AMOUNT, scanStatistic.scanningAmount)
            putInt(Keys.SCANNED_APPS_AMOUNT, scanStatistic.scannedAppsAmount)
            putInt(Keys.UNSAFE_APPS_AMOUNT, scanStatistic.unsafeAppsAmount)
            putInt(Keys.DELETED_APPS_AMOUNT, scanStatistic.deletedAppsAmount)
            // commit() writes synchronously, so the caller blocks until all four values are stored
            // together.
            commit()
        }
    }

}
