/*
 * Runs quick scans through a cloud scan client and turns its listener callbacks into a StateFlow
 * of ScanStatus. Scanned apps are kept in a map keyed by md5 that each new scan clears and app
 * deletion edits. Statistics are loaded from storage at construction, and every change goes
 * through updateStat, which saves and then publishes it. The trust-agreement flag is passed
 * straight through to the settings source.
 */
package com.evnoza.blocker.phone.security.data.source.scan

import com.evnoza.blocker.phone.security.data.source.settings.SettingsDataSource
import com.evnoza.blocker.phone.security.data.storage.ScanStatisticStorage
import com.evnoza.blocker.phone.security.domain.entity.DangerLevel
import com.evnoza.blocker.phone.security.domain.entity.ProgressLevel
import com.evnoza.blocker.phone.security.domain.entity.ScanApp
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic
import com.evnoza.blocker.phone.security.domain.entity.ScanStatus
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.cloudscan.CloudScanListener
import com.trustlook.sdk.data.AppInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ScanAppRepoImpl(
    private val scanStatisticStorage: ScanStatisticStorage,
    private val cloudScanClient: CloudScanClient,
    private val local: SettingsDataSource
) : ScanAppRepo {
    /**
     * Keyed by md5, so an app reported both during progress and in the final result is stored
     * once.
     */
    override val scannedApps = mutableMapOf<String, ScanApp>()
    override val scanStatistic: MutableStateFlow<ScanStatistic> = MutableStateFlow(
        scanStatisticStorage.getScanStatistic()
    )

    override fun startQuickScan(): StateFlow<ScanStatus> {
        // Each call drops earlier results and returns a new flow starting at ScanNotStarted;
        // collectors of an earlier scan's flow get no updates from this one.
        scannedApps.clear()
        val stateFlow = MutableStateFlow<ScanStatus>(ScanStatus.ScanNotStarted)
        cloudScanClient.startQuickScan(object : CloudScanListener() {
            override fun onScanStarted() {
                stateFlow.value = ScanStatus.ScanStarted
            }

            override fun onScanProgress(current: Int, total: Int, result: AppInfo?) {
                // A null result still publishes progress, with a null scanApp.
                val scanApp = result?.toScanApp()
                if (scanApp != null) {
                    scannedApps[scanApp.md5] = scanApp
                }
                val progressLevel = ProgressLevel(
                    current = current,
                    total = total,
                    scanApp = scanApp
                )
                stateFlow.value = ScanStatus.ScanProgress(progressLevel)
            }

            override fun onScanError(errorCode: Int, errorMessage: String?) {
                stateFlow.value = ScanStatus.ScanError(errorCode, errorMessage)
            }

            override fun onScanCanceled() {
                stateFlow.value = ScanStatus.ScanCancelled
            }

            override fun onScanInterrupt() {
                stateFlow.value = ScanStatus.ScanInterrupt
            }

            override fun onScanFinished(result: List<AppInfo>?) {
                val apps = result?.map { it.toScanApp() }
                apps?.forEach { scannedApps[it.md5] = it }
                // Emits every app in the map, including those seen only during progress; when
                // result is null, only those.
                stateFlow.value = ScanStatus.ScanFinished(scannedApps.values.toList())
            }
        })
        return stateFlow
    }

    override fun cancelQuickScan() = cloudScanClient.cancelScan()

    override fun registerAppDeleting(scanApp: ScanApp) {
        // Removes the app from the current results and adds one to deletedAppsAmount, persisting
        // the new total.
        scannedApps.remove(scanApp.md5)
        val newStat = scanStatistic.value.copy(
            deletedAppsAmount = scanStatistic.value.deletedAppsAmount + 1)
        updateStat(newStat)
    }

    override fun updateStat(scanStatistic: ScanStatistic) {
        // Saved before publishing, so a collector reacting to the new value finds storage already
        // matching it.
        scanStatisticStorage.saveScanStatistic(scanStatistic)
        this.scanStatistic.value = scanStatistic
    }

    override fun setAcceptTrustAgreementState(state: Boolean) {
        local.setAcceptTrustAgreementState(state)
    }

    override fun isAcceptTrustAgreement(): Boolean {
        return local.isAcceptTrustAgreement()
    }

    /**
     * Score bands: below 6 is SAFE, 6 and 7 are RISK, 8 or more is DANGER; for example, 7 gives
     * RISK.
     */
    private fun getDangerLevelByScore(score: Int): DangerLevel {
        return when {
            score < 6 -> DangerLevel.SAFE
            score < 8 -> DangerLevel.RISK
            else -> DangerLevel.DANGER
        }
    }

    /**
     * virusCategory and summary take the second entry, or null when that entry is absent or the
     * source is null.
     */
    fun AppInfo.toScanApp(): ScanApp {
        return ScanApp(
            id = getPackageName(),
            name = getAppName(),
            md5 = getMd5(),
            score = score,
            virusName = virusName,
            virusCategory = category?.getOrNull(1),
            summary = summary?.getOrNull(1),
            staticDetection = isFromStatic,
            dangerLevel = getDangerLevelByScore(
                score = score
            )
        )
    }
}
