/*
 * Drives a debug screen for the FenlavikTracker singleton, where each public method triggers one
 * tracker or manager call with fixed test data. One-shot sends run in viewModelScope and publish
 * the result's toString on msgFlow. The retry variants reset stored tracker state and then start
 * the managers' background checks without reporting anything. The config shown to the UI is a
 * snapshot that setBackendType republishes after each change.
 */
package com.fenlavik.tracker.debugger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavik.tracker.FenlavikTracker
import com.fenlavik.tracker.BackendType
import com.fenlavik.tracker.SdkConfig
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseType
import com.fenlavik.tracker.purchase.toPurchaseInfoSt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TrTestViewModel : ViewModel() {
    /**
     * A copy is exposed rather than the live config object, so later in-place changes to
     * FenlavikTracker.sdkConfig reach the UI only when a new snapshot is published.
     */
    private val _trackerConfigFlow = MutableStateFlow(FenlavikTracker.sdkConfig?.copy())
    val trackerConfigFlow: StateFlow<SdkConfig?> = _trackerConfigFlow.asStateFlow()

    /**
     * With no replay or buffer, a message emitted while nothing collects msgFlow is dropped, so
     * the UI must already be collecting before it triggers an action.
     */
    private val _msgFlow = MutableSharedFlow<String>()
    val msgFlow: SharedFlow<String> = _msgFlow.asSharedFlow()

    // Fixed purchase used by the debug actions below
    private val testPurchaseInfo = PurchaseInfo(
        PurchaseType.ONETIME,
        "GPA.3397-4595-0905-09406",
        "package_upper_100",
        System.currentTimeMillis(),
        2,
        "ebbojkgjepfambaajelbeiie.AO-J1OxGq9ImlttXRT1MwQZH-eW8xlqUq531ED4noUKhLoGQvBtVi9gONR8njn661QaE8blUWV_qMHgLd3eHC6TI_vzvvM4WXg",
        false,
        false
    )
    /**
     * Starts with testPurchaseInfo and is never reassigned in this class, so the UI always sees
     * that same fixed purchase.
     */
    private val _purchaseFlow = MutableStateFlow(testPurchaseInfo)
    val purchaseFlow: StateFlow<PurchaseInfo> = _purchaseFlow.asStateFlow()

    fun setBackendType(backendType: BackendType) {
        // If sdkConfig is null, this write does nothing and the snapshot below publishes null.
        FenlavikTracker.sdkConfig?.backendType = backendType
        _trackerConfigFlow.value = FenlavikTracker.sdkConfig?.copy()
    }

    fun sendInstallForTest() {
        viewModelScope.launch {
            val result = FenlavikTracker.installManager.sendInstall()
            _msgFlow.emit(result.toString())
        }
    }

    fun sendInstallWithRetryForTest() {
        // The reset must come before the check call so the check reads -1 rather than the previous
        // send time.
        FenlavikTracker.installManager.installSentTime = -1L
        FenlavikTracker.installManager.checkSendingInstallDemon(true)
    }

    fun sendWhoAmIForTest() {
        viewModelScope.launch {
            val result = FenlavikTracker.installManager.sendWhoAmI()
            _msgFlow.emit(result.toString())
        }
    }

    fun sendWhoAmIWithRetryForTest() {
        FenlavikTracker.installManager.trackerData.campaignId = -1
        FenlavikTracker.installManager.checkCampaignGettingDemon()
    }

    fun sendAliveForTest() {
        viewModelScope.launch {
            val result = FenlavikTracker.aliveManager.sendAlive()
            _msgFlow.emit(result.toString())
        }
    }

    fun sendAliveWithRetryForTest() {
        FenlavikTracker.aliveManager.runSendAliveDemon()
    }

    fun sendPurchaseForTest() {
        viewModelScope.launch {
            val result = FenlavikTracker.purchaseManager.sendPurchaseInfo(testPurchaseInfo.toPurchaseInfoSt())
            _msgFlow.emit(result.toString())
        }
    }

    fun registerPurchaseForTest() {
        FenlavikTracker.registerPurchase(testPurchaseInfo, null)
    }

    /**
     * isOrganicInstall runs synchronously on the caller's thread; only the emit is launched,
     * because emit is a suspend call.
     */
    fun checkIfOrganic(text: String) {
        val isOrg = FenlavikTracker.isOrganicInstall(text)
        viewModelScope.launch {
            _msgFlow.emit("organic=$isOrg")
        }
    }
}
