/*
 * Declares the tracker SDK's public surface. The app calls initialize with an Application and an
 * SdkConfig, reports purchases through registerPurchase, and reads state through the getters, the
 * TrackerEvent SharedFlow and the TrackerData StateFlow. It can also open a debugger on an
 * Activity.
 */
package com.fenlavik.tracker

import android.app.Activity
import android.app.Application
import com.fenlavik.tracker.analytic.TrackerEvent
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseInfoTenjin
import com.tenjin.android.TenjinSDK
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface FenlavikTrackerInterface {
    fun getSdkConfig(): SdkConfig?
    fun getInstallReferrer(): String?
    fun getTenjin(): TenjinSDK?
    fun getAmplitudeSdkInitAllowed(): Boolean
    fun getSdkData(): SdkData
    fun initialize(application: Application, sdkConfig: SdkConfig)
    fun registerPurchase(purchaseInfo: PurchaseInfo, purchaseInfoTenjin: PurchaseInfoTenjin?)
    fun showDebugger(activity: Activity)
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun isOrganicByReferrer(): Boolean
    fun listenTrackerEvents(): SharedFlow<TrackerEvent>
    /**
     * The StateFlow holds null until TrackerData is available.
     */
    fun listenTrackerData(): StateFlow<TrackerData?>
}
