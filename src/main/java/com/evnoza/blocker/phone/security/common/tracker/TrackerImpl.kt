/*
 * Implements Tracker on top of the FenlavikTracker SDK, using the environment that
 * SettingsRepository reports. initialize starts a coroutine in the injected scope that caches each
 * TrackerData emission. It then either updates the SDK's existing config or initializes the SDK.
 * The attribution getters read that cached data, so they return null or the invalid id until the
 * first emission arrives. The other getters and registerPurchase delegate to the SDK, converting
 * Play Billing types into the SDK's purchase model.
 */
package com.evnoza.blocker.phone.security.common.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenlavik.tracker.FenlavikTracker
import com.fenlavik.tracker.BackendType
import com.fenlavik.tracker.SdkConfig
import com.fenlavik.tracker.TrackerData
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.tenjin.android.TenjinSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class TrackerImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository
) : Tracker {

    /**
     * Handle to the collector started by initialize, kept so a repeat call can cancel it instead
     * of stacking a second collector.
     */
    private var _trackerDataJob: Job? = null
    /**
     * Latest value emitted by the SDK's tracker-data flow; null until the first emission, and the
     * audience, id and GUID getters below read only this.
     */
    private var _trackerData: TrackerData? = null

    @Synchronized
    override fun initialize(application: Application) {
        _trackerDataJob?.cancel()
        _trackerDataJob = FenlavikTracker.listenTrackerData()
            .onEach { data ->
                _trackerData = data
                Timber.d("Tracker data is available: $data")
            }
            .launchIn(scope)

        val environment = settingsRepository.getEnvironment()
        // When the SDK already has a config, its fields are overwritten in place, so a later
        // initialize call after an environment change applies the new GUID, host and backend
        // without initializing the SDK again.
        FenlavikTracker.getSdkConfig()?.also {
            it.appGuid = environment.appGuid
            it.prodDomain = environment.host
            it.backendType = when (environment) {
                Environment.Production -> BackendType.MODE_PROD
                Environment.Development -> BackendType.MODE_DEV
            }
        } ?: run {
            FenlavikTracker.initialize(
                application = application,
                sdkConfig = SdkConfig(
                    appGuid = environment.appGuid,
                    prodDomain = environment.host,
                    backendType = when (environment) {
                        Environment.Production -> BackendType.MODE_PROD
                        Environment.Development -> BackendType.MODE_DEV
                    },
                    tenjinApiKey = "YOUR_TENJIN_API_KEY"
                )
            )
        }
    }

    /**
     * True only once tracker data with a non-empty install GUID has arrived, not as soon as the
     * SDK is initialized.
     */
    override val isInitialized get() = !installGuid.isNullOrEmpty()

    override fun showDebugger(activity: Activity) {
        FenlavikTracker.showDebugger(activity)
    }

    override val tenjin: TenjinSDK? get() = FenlavikTracker.getTenjin()

    override val audience: String? get() = _trackerData?.audience

    /**
     * Returns INVALID_ID (-1) while no tracker data has been received.
     */
    override val campaignId: Int get() = _trackerData?.campaignId ?: INVALID_ID

    override val sourceId: Int get() = _trackerData?.sourceId ?: INVALID_ID

    override val installGuid: String? get() = _trackerData?.installGuid

    override val installReferrer: String? get() = FenlavikTracker.getInstallReferrer()

    override val sdkData: TrackerSdkData
        get() {
            // installBeginTime is null whenever the SDK reports no Google Play data.
            val sdkData = FenlavikTracker.getSdkData()
            return TrackerSdkData(
                sdkFirstInitTime = sdkData.sdkFirstInitTime,
                installSentTime = sdkData.installSentTime,
                installBeginTime = sdkData.googlePlayData?.installBeginTime
            )
        }

    override fun registerPurchase(purchase: Purchase, product: ProductDetails) {
        FenlavikTracker.registerPurchase(
            purchaseInfo = purchase.toPurchaseInfo(product),
            purchaseInfoTenjin = null
        )
    }

    /**
     * Maps a Play Billing purchase into the SDK's model: a SUBS product becomes SUBSCRIPTION and
     * any other type, such as INAPP, becomes ONETIME; a null orderId is sent as an empty string.
     */
    private fun Purchase.toPurchaseInfo(product: ProductDetails) = PurchaseInfo(
        purchaseType = when (product.productType) {
            BillingClient.ProductType.SUBS -> PurchaseType.SUBSCRIPTION
            else -> PurchaseType.ONETIME
        },
        orderId = orderId.orEmpty(),
        productId = product.productId,
        purchaseTime = purchaseTime,
        purchaseState = purchaseState,
        purchaseToken = purchaseToken,
        acknowledged = isAcknowledged,
        autoRenewing = isAutoRenewing
    )

    companion object {
        private const val INVALID_ID = -1
    }
}
