/*
 * Groups four counters for scanning, scanned, unsafe and deleted apps.
 */
package com.evnoza.blocker.phone.security.domain.entity

data class ScanStatistic(
    val scanningAmount: Int,
    val scannedAppsAmount: Int,
    val unsafeAppsAmount: Int,
    val deletedAppsAmount: Int
)
