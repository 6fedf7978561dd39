package com.evnoza.blocker.phone.security.data.storage

import android.content.SharedPreferences

import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic

class ScanStatisticStorageImpl(
    private val preferences: SharedPreferences
) : ScanStatisticStorage {

    override fun getScanStatistic(): ScanStatistic {
        // Missing keys read as 0, so before the first save this returns all-zero counters.
        return ScanStatistic(
            preferences.getInt("scanning_amount", 0),
            preferences.getInt("scanned_apps_amount", 0),
            preferences.getInt("unsafe_apps_amount", 0),
            preferences.getInt("deleted_apps_amount", 0)
        )
    }

    override fun saveScanStatistic(scanStatistic: ScanStatistic) {
        with(preferences.edit()) {
            putInt("scanning_amount", scanStatistic.scanningAmount)
            putInt("scanned_apps_amount", scanStatistic.scannedAppsAmount)
            putInt("unsafe_apps_amount", scanStatistic.unsafeAppsAmount)
            putInt("deleted_apps_amount", scanStatistic.deletedAppsAmount)
            // commit() writes synchronously, so the four counters are stored together before this
            // returns; avoid calling it on the main thread.
            commit()
        }
    }

}
