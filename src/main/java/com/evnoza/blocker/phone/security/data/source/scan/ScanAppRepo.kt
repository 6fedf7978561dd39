/*
 * Declares the scanning contract: start or cancel a quick scan and observe its status, read the
 * scanned apps, track scan statistics, and read or set the trust-agreement flag.
 */
package com.evnoza.blocker.phone.security.data.source.scan

import com.evnoza.blocker.phone.security.domain.entity.ScanApp
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic
import com.evnoza.blocker.phone.security.domain.entity.ScanStatus
import kotlinx.coroutines.flow.StateFlow

interface ScanAppRepo {
    val scannedApps: Map<String, ScanApp>
    val scanStatistic: StateFlow<ScanStatistic>

    fun startQuickScan(): StateFlow<ScanStatus>

    fun cancelQuickScan()

    fun registerAppDeleting(scanApp: ScanApp)

    fun updateStat(scanStatistic: ScanStatistic)

    fun setAcceptTrustAgreementState(state: Boolean)

    fun isAcceptTrustAgreement(): Boolean
}
