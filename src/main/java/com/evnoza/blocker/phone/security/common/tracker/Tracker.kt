/*
 * Abstracts the attribution tracker: initialize it with the Application, then read install
 * attribution values, forward Play Billing purchases and open the SDK's debugger from an Activity.
 */
package com.evnoza.blocker.phone.security.common.tracker

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.tenjin.android.TenjinSDK

interface Tracker {
    val sdkData: TrackerSdkData
    val audience: String?
    val installGuid: String?
    val campaignId: Int
    val sourceId: Int
    val installReferrer: String?
    val tenjin: TenjinSDK?
    val isInitialized: Boolean

    fun initialize(application: Application)
    fun registerPurchase(purchase: Purchase, product: ProductDetails)
    fun showDebugger(activity: Activity)
}
