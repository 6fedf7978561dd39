/*
 * Acts as the SDK's single entry point: initialize builds the install, alive and purchase managers
 * over one shared preferences file, Moshi instance and NetManager, and the other methods read from
 * or delegate to them. The managers are lateinit, so most getters check isInitialized and fall
 * back to null or false, while getSdkData and registerPurchase assume initialize has already run.
 * Tracker data reaches callers through trackerDataFlow, which is refreshed from analytic events.
 * Organic status is derived from the Play referrer by isOrganicInstall.
 */
package com.fenlavik.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.fenlavik.tracker.alive.AliveManager
import com.fenlavik.tracker.analytic.AnalyticRepoImpl
import com.fenlavik.tracker.analytic.EventId
import com.fenlavik.tracker.analytic.MyLog
import com.fenlavik.tracker.debugger.TrDebuggerActivity
import com.fenlavik.tracker.install.InstallManager
import com.fenlavik.tracker.lib.extractParams
import com.fenlavik.tracker.lib.toast
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseInfoTenjin
import com.fenlavik.tracker.purchase.PurchaseManager
import com.squareup.moshi.Moshi
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object FenlavikTracker: FenlavikTrackerInterface {
    internal lateinit var installManager: InstallManager
    internal lateinit var aliveManager: AliveManager
    internal lateinit var purchaseManager: PurchaseManager

    internal var sdkConfig: SdkConfig? = null
    /**
     * Set on the first initialize call; later calls return at once, so the first SdkConfig passed
     * is the one kept.
     */
    private var initStarted = false


    internal val analyticRepo = AnalyticRepoImpl()
    /**
     * Starts as null, because the object is created before initialize assigns installManager;
     * initialize then emits copies of the tracker data into it.
     */
    internal val trackerDataFlow = MutableStateFlow(
        if (::installManager.isInitialized) installManager.trackerData.copy() else null
    )


//----------------------------FenlavikTrackerInterface--------------------------------------

    override fun getSdkConfig() = sdkConfig

    override fun getInstallReferrer() =
        if (::installManager.isInitialized) installManager.googlePlayInfo.googlePlayDataFlow.value?.referrer else null

    override fun getTenjin() = if (::installManager.isInitialized) installManager.tenjin else null

    override fun getAmplitudeSdkInitAllowed() =
        if (::installManager.isInitialized) installManager.isAmplitudeInitAllowed() else false

    /**
     * Reads every lateinit manager without checks, so calling this before initialize throws
     * UninitializedPropertyAccessException. organicByReferrer uses the referrer held at call time,
     * so it is true while no Play data has arrived yet.
     */
    override fun getSdkData(): SdkData {
        val googlePlayData = installManager.googlePlayInfo.googlePlayDataFlow.value
        return SdkData(
            sdkFirstInitTime = installManager.sdkFirstInitTime,
            installSentTime = installManager.installSentTime,
            aliveSentTime = aliveManager.aliveSentTime,
            firstAppData = installManager.appInfo.firstAppData,
            currentAppData = installManager.appInfo.currentAppData,
            deviceData = installManager.deviceInfo.deviceData,
            googlePlayData = googlePlayData,
            purchaseInfoList = purchaseManager.purchaseInfoList,
            organicByReferrer = isOrganicInstall(googlePlayData?.referrer)
        )
    }

    override fun initialize(application: Application, sdkConfig: SdkConfig ) {
        if (initStarted) return
        initStarted = true
        MyLog.i("Init started")
        this.sdkConfig = sdkConfig
        val sharedPreferences =
            application.getSharedPreferences("com.fenlavik.tracker", Context.MODE_PRIVATE)
        val moshi = Moshi.Builder().build()
        val netManager = NetManager(sdkConfig)

        // InstallManager is built first because the alive and purchase managers take its appInfo,
        // its trackerData or the manager itself.
        installManager = InstallManager(
            app = application,
            pref = sharedPreferences,
            moshi = moshi,
            sdkConfig = sdkConfig,
            netManager = netManager,
            analyticRepo = analyticRepo,
            installListener = InstallManager.InstallListener {
                // Starts the alive sender only for a non-negative campaign id; a negative id
                // leaves it unstarted.
                if (it.campaignId >= 0) {
                    aliveManager.runSendAliveDemon()
                }
            }
        )

        aliveManager = AliveManager(
            sharedPreferences = sharedPreferences,
            appInfo = installManager.appInfo,
            sdkConfig = sdkConfig,
            installManager = installManager,
            netManager = netManager,
            analyticRepo = analyticRepo
        )
        purchaseManager = PurchaseManager(
            pref = sharedPreferences,
            moshi = moshi,
            sdkConfig = sdkConfig,
            trackerData = installManager.trackerData,
            netManager = netManager,
            analyticRepo = analyticRepo
        )

        // If a guid is already stored, publishes the data at once, then republishes a fresh copy
        // each time a TRACKER_TRACKER_DATA_AVAILABLE event is registered. Collecting a shared flow
        // does not finish on its own, so this coroutine keeps running.
        CoroutineScope(Dispatchers.IO).launch {

            if (installManager.trackerData.installGuid != null) {
                trackerDataFlow.emit(installManager.trackerData.copy())
            }
            analyticRepo.trackerEvents
                .filter { it.id == EventId.TRACKER_TRACKER_DATA_AVAILABLE }
                .collect {
                    trackerDataFlow.emit(installManager.trackerData.copy())
                }
        }

        analyticRepo.regEvent(EventId.TRACKER_INITIALIZED)



    }

    override fun registerPurchase(
        purchaseInfo: PurchaseInfo,
        purchaseInfoTenjin: PurchaseInfoTenjin?,
    ) {
        analyticRepo.regEvent(EventId.PURCHASE_REGISTER)
        CoroutineScope(Dispatchers.IO).launch {
            // Without an install guid, the install send is triggered and the purchase waits a
            // fixed 5000 ms before it is registered, whether or not the install send has finished
            // by then.
            if (installManager.trackerData.installGuid == null) {
                installManager.checkSendingInstallDemon(true)
                delay(5000)
            }
            purchaseManager.registerPurchase(
                purchaseInfo, purchaseInfoTenjin, installManager.tenjin
            )
        }
    }

    override fun showDebugger(activity: Activity) {
        if (!::installManager.isInitialized) {
            // Only installManager is checked, since initialize assigns all three managers
            // together.
            activity.toast("SDK is not init yet")
        } else
            activity.startActivity(Intent(activity, TrDebuggerActivity::class.java))
    }

    // Waits until the SDK is initialized, then resolves with the first available Play referrer.
    override suspend fun isOrganicByReferrer(): Boolean {
        while (!::installManager.isInitialized) {
            delay(1000)
        }
        // Resumes with the organic result once the Play data flow holds a non-null value; null
        // values are skipped and the wait goes on.
        return suspendCancellableCoroutine { cont ->
            installManager.googlePlayInfo.googlePlayDataFlow.onEach {
                if(it!=null){
                    cont.resume(isOrganicInstall(it.referrer))
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
        }
    }

    /**
     * Callers get a read-only view, so they can collect events but cannot emit into the tracker's
     * flow.
     */
    override fun listenTrackerEvents() = analyticRepo.trackerEvents.asSharedFlow()

    /**
     * Read-only view of trackerDataFlow; it holds null until tracker data is first published.
     */
    override fun listenTrackerData() = trackerDataFlow.asStateFlow()


//----------------------------FenlavikTrackerInterface(end)----------------------------------



    internal fun isOrganicInstall(referrer: String?): Boolean {
        // A missing or empty referrer counts as organic.
        if (referrer == null) return true
        if (referrer.isEmpty()) return true

        val params = referrer.extractParams()

        val utmSource = params["utm_source"]
        val utmMedium = params["utm_medium"]
        val compare = listOf(
            "google-play",
            "google"
        )
        // For example, params with utm_source google and utm_medium organic return true, while
        // utm_source google with utm_medium cpc falls through to false. A missing utm_source is
        // null and never matches the list.
        if (compare.contains(utmSource) && utmMedium == "organic"
        ) return true

        if (utmSource == "not set" && utmMedium == "not set")
            return true

        // Same not set check for a referrer whose space is still percent-encoded.
        if (utmSource == "not%20set" && utmMedium == "not%20set")
            return true

        // Any other combination, including a referrer with no utm keys, is treated as non-organic.
        return false
    }


}
