package com.fenlavik.tracker

import com.fenlavik.tracker.install.AppData
import com.fenlavik.tracker.install.DeviceData
import com.fenlavik.tracker.install.GooglePlayData
import com.fenlavik.tracker.purchase.PurchaseInfoSt

/**
 * Snapshot of what the SDK has collected and when it last talked to the backend.
 */
data class SdkData(
    val sdkFirstInitTime: Long,
    val installSentTime: Long,
    val aliveSentTime: Long,
    val firstAppData: AppData,
    val currentAppData: AppData,
    val deviceData: DeviceData?,
    val googlePlayData: GooglePlayData?,
    val purchaseInfoList: List<PurchaseInfoSt>,
    val organicByReferrer: Boolean
)
