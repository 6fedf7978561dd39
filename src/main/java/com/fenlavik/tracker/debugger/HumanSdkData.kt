/*
 * Holds SDK state: first-init, install and alive times as strings, plus app, device, Google Play
 * and purchase data and a referrer flag, all of them nullable.
 */
package com.fenlavik.tracker.debugger

import com.fenlavik.tracker.install.AppData
import com.fenlavik.tracker.install.DeviceData
import com.fenlavik.tracker.install.GooglePlayData
import com.fenlavik.tracker.purchase.PurchaseInfoSt

data class HumanSdkData(
    val sdkFirstInitTime: String,
    val installSentTime: String,
    val aliveSentTime: String,
    val firstAppData: AppData?,
    val currentAppData: AppData?,
    val deviceData: DeviceData?,
    val googlePlayData: GooglePlayData?,
    val purchaseInfoList: List<PurchaseInfoSt>?,
    val organicByReferrer: Boolean?
)
