/*
 * Supplies the Tracker that tests give to ConfigManager, so that an audience value can be chosen
 * without a real tracking SDK. Every other member is null, -1 or false, and its methods do
 * nothing. configManager builds the manager from Firebase Remote Config loaded with
 * R.xml.remote_config_defaults. It also uses a Gson that reads whole JSON numbers as Long and
 * fractional ones as Double.
 */
package com.evnoza.blocker.phone.security.common

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.tracker.TrackerSdkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnoza.blocker.phone.security.R
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

/** A tracker that has delivered only its audience, for ConfigManager's split. */
class AudienceTracker(override val audience: String? = null) : Tracker {
    /**
     * The tracker data carries no values.
     */
    override val sdkData = TrackerSdkData(null, null, null)
    override val installGuid: String? = null
    override val campaignId = -1
    override val sourceId = -1
    override val installReferrer: String? = null
    override val tenjin = null
    override val isInitialized = false
    /**
     * The initialize, registerPurchase and showDebugger methods do nothing, so a test never starts
     * or reports to an SDK.
     */
    override fun initialize(application: Application) = Unit
    override fun registerPurchase(purchase: Purchase, product: ProductDetails) = Unit
    override fun showDebugger(activity: Activity) = Unit
}

/** ConfigManager as AppModule builds it, with the given tracker. */
fun configManager(tracker: Tracker = AudienceTracker()) = ConfigManager(
    tracker,
    FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(R.xml.remote_config_defaults) },
    GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
)
