/*
 * Pairs a scanned-app count with the list of unsafe apps.
 */
package com.evnoza.blocker.phone.security.domain.entity

data class ProblemApps(
    val scannedAppsAmount: Int,
    val unsafeApps: List<ScanApp>
)
