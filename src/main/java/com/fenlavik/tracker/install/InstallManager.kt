/*
 * Registers this app install with a tracking backend and keeps the returned tracker data in
 * SharedPreferences. Construction restores the saved values, then a background coroutine
 * initializes device and Google Play components, may switch the backend to dev from the install
 * referrer, and clears the install-sent time when a component reports new data. It then starts two
 * loops: one resends the install until an installGuid and a sent time exist, and the other waits
 * for that guid and polls whoAmI for a campaign. Server responses can enable Tenjin and Amplitude
 * for a number of hours, kept as deadline timestamps shared through trackerData and the
 * preferences.
 */
package com.fenlavik.tracker.install

import android.app.Application
import android.content.SharedPreferences
import com.fenlavik.tracker.BackendType
import com.fenlavik.tracker.NetManager
import com.fenlavik.tracker.SdkConfig
import com.fenlavik.tracker.TrackerData
import com.fenlavik.tracker.analytic.AnalyticRepo
import com.fenlavik.tracker.analytic.EventId
import com.fenlavik.tracker.analytic.MyLog
import com.fenlavik.tracker.lib.extractParams
import com.squareup.moshi.Moshi
import com.tenjin.android.TenjinSDK
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * installListener is called from background coroutines after each successful install or whoAmI
 * response that completes the tracker data.
 */
internal class InstallManager(
    private val app: Application,
    private val pref: SharedPreferences,
    moshi: Moshi,
    private val sdkConfig: SdkConfig,
    private val netManager: NetManager,
    private val analyticRepo: AnalyticRepo,
    private val installListener: InstallListener
) {
    /**
     * Receives the manager's own trackerData instance, the same object later responses keep
     * writing into.
     */
    fun interface InstallListener {
        fun onNewTrackerDataAvailable(trackerData: TrackerData)
    }

    /**
     * Every key is read back in loadAllFromPref with -1 or null as the default, so -1 marks a
     * value that was never stored.
     */
    companion object {
        private const val PREF_SDK_FIRST_INIT_TIME = "sdkFirstInitTime"
        private const val PREF_INSTALL_SENT_TIME = "installSentTime"

        private const val PREF_INSTALL_GUID = "installGuid"
        private const val PREF_SOURCE_ID = "sourceId"
        private const val PREF_CAMPAIGN_ID = "campaignId"
        private const val PREF_AUDIENCE = "audience"
        private const val PREF_TENJIN_DEADLINE_TIME = "tenjin_deadline_time"
        private const val PREF_AMPLITUDE_DEADLINE_TIME = "amplitude_deadline_time"
    }

    /**
     * Assigned only in initTenjin, so it stays null until a Tenjin API key exists and the stored
     * Tenjin deadline has not passed.
     */
    var tenjin: TenjinSDK? = null
        private set
    val trackerData = TrackerData()

    /**
     * Holds -1 after loading only on the very first run, when init replaces it with the current
     * time and saves it.
     */
    internal var sdkFirstInitTime: Long = 0L
    /**
     * A value of -1 forces the install loop to send again even when an installGuid is already
     * stored.
     */
    internal var installSentTime: Long = 0L

    lateinit var appInfo: AppInfo
    lateinit var deviceInfo: DeviceInfo
    lateinit var googlePlayInfo: GooglePlayInfo

    /**
     * True only while the install network call is in flight; the immediate path of
     * checkSendingInstallDemon checks it.
     */
    private var installSendingNow = false
    private var whoAmISendingNow = false
    private var trackerVar: String? = null

    private var sendInstallJob: Job? = null
    private var sendWhoAmIJob: Job? = null
    /**
     * Drives the whoAmI backoff and goes back to 0 after a success.
     */
    private var sendWhoAmIRetryAttempt = 0

    init {
        loadAllFromPref()

        // loadAllFromPref must run first, so this checks the guid restored from a previous run.
        if (trackerData.installGuid != null)
            analyticRepo.regEvent(EventId.TRACKER_TRACKER_DATA_AVAILABLE)

        if (sdkFirstInitTime == -1L) {
            sdkFirstInitTime = System.currentTimeMillis()
            saveAllToPref()
        }

        appInfo = AppInfo(app, pref, moshi, sdkConfig.appGuid, trackerVar)
        deviceInfo = DeviceInfo(app, pref, moshi)
        googlePlayInfo = GooglePlayInfo(app, pref, moshi, analyticRepo)

        // The order matters: initComponents fills device and Play data, which the backend
        // override, the new-data reset and sendInstall all read.
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            initComponents()
            overrideBackendTypeIfNecessary()
            resetSentInstallTimeIfNewDataAvailable()
            checkSendingInstallDemon()
            checkCampaignGettingDemon()
            initTenjinIfNecessary()
            if (isAmplitudeInitAllowed())
                analyticRepo.regEvent(EventId.TRACKER_AMPLITUDE_SDK_INIT_ALLOWED)
        }
    }

    private suspend fun initComponents() {
        appInfo.firstAppData   // prepare firstAppData

        // Device and Google Play info initialize in parallel, and awaitAll waits for both before
        // the completion event is recorded.
        listOf(
            CoroutineScope(Dispatchers.IO).async { deviceInfo.init() },
            CoroutineScope(Dispatchers.IO).async {
                googlePlayInfo.init()
                if (googlePlayInfo.isDataFilled())
                    analyticRepo.regEvent(EventId.TRACKER_INSTALL_REFERER_AVAILABLE)
            }
        ).awaitAll()

        analyticRepo.regEvent(EventId.COMPONENTS_INITIALIZED)
    }

    /**
     * With sendImmediate, a running job is replaced unless a request is in flight, in which case
     * the call repeats itself after 10 s. Without it, an active job makes the call do nothing.
     */
    internal fun checkSendingInstallDemon(sendImmediate: Boolean = false) {
        if (sendImmediate) {
            if (installSendingNow) {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(10000)
                    checkSendingInstallDemon(true)
                }
                MyLog.i("Skip install demon running because sending now")
                return
            }
        } else {
            if (sendInstallJob?.isActive == true) {
                MyLog.i("Skip install demon running because sendInstallJob is active")
                return
            }
        }

        // Cancelling first keeps a single install loop running at a time.
        sendInstallJob?.cancel()
        sendInstallJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            var retryTime = 5000L
            while (isNecessaryToSendInstall()) {
                MyLog.i("Trying to send install and get installGuid")
                val response = sendInstall()
                // A success without an installGuid still saves the response and sets
                // installSentTime, but the loop keeps retrying because the guid is still null.
                if (response?.success == true) {
                    analyticRepo.regEvent(EventId.INSTALL_SUCCESS)
                    trackerData.installGuid = response.installGuid
                    // Missing ids are stored as -1, which the campaign loop reads as no campaign
                    // yet.
                    trackerData.sourceId = response.sourceId ?: -1
                    trackerData.campaignId = response.campaignId ?: -1
                    trackerData.audience = response.audience
                    installSentTime = System.currentTimeMillis()

                    saveAllToPref()

                    if (trackerData.installGuid != null) {
                        MyLog.i("Got installGuid! ${trackerData.installGuid}")

                        checkTenjinParams(response.tenjin ?: false,
                            response.tenjinDurationHours ?: 0)

                        checkAmplitudeParams(response.amplitude ?: false,
                            response.amplitudeDurationHours ?: 0)

                        installListener.onNewTrackerDataAvailable(trackerData)
                        analyticRepo.regEvent(EventId.TRACKER_TRACKER_DATA_AVAILABLE)
                        break
                    }
                }
                val currTime = System.currentTimeMillis()
                // Retries every 5 s during the first minute after the loop starts, then every 60
                // s. For example, a failure 70 s in waits 60 s.
                retryTime = if (currTime - startTime > 60000) 60000 else 5000
                MyLog.i("Can't get installGuid. Retry after $retryTime ms")
                delay(retryTime)
            }
        }
    }

    private fun isNecessaryToSendInstall(): Boolean {
        return trackerData.installGuid == null || installSentTime == -1L
    }

    /**
     * Returns null without any network call while device data, its deviceId or Play data is not
     * ready yet, so the caller simply retries. Network exceptions also turn into null.
     */
    internal suspend fun sendInstall(): InstallResponse? {
        val deviceData = deviceInfo.deviceData ?: return null
        val deviceId = deviceData.deviceId ?: return null
        val googlePlayData = googlePlayInfo.googlePlayDataFlow.value ?: return null

        val installRequest = InstallRequest(
            installGuid = trackerData.installGuid,
            app = appInfo.firstAppData,
            device = deviceData,
            googlePlay = googlePlayData
        )
        MyLog.i("installRequest=$installRequest")

        analyticRepo.regEvent(EventId.INSTALL_REQUEST)
        installSendingNow = true
        val installResponse = try {
            netManager.trackerApi.sendInstall(sdkConfig.token, sdkConfig.appGuid, deviceId, request = installRequest)
        } catch (t: Throwable) {
            null
        }
        installSendingNow = false
        MyLog.i("installResponse=$installResponse")
        if (installResponse != null)
            analyticRepo.regEvent(EventId.INSTALL_RESPONSE)

        return installResponse
    }

    /**
     * Only one whoAmI job runs at a time. It polls only if, once a guid exists, campaignId is
     * still negative, such as the stored -1.
     */
    internal fun checkCampaignGettingDemon() {
        if (sendWhoAmIJob?.isActive == true)
            return

        sendWhoAmIJob = CoroutineScope(Dispatchers.IO).launch {
            waitInstallGuid()
            if (trackerData.campaignId < 0) {
                MyLog.i("Trying to get campaign")
                runCampaignGettingDemon()
            }
        }
    }

    /**
     * Checks every 10 s and returns only once the install loop has stored an installGuid.
     */
    suspend fun waitInstallGuid() {
        var waitingTime = 10000L
        while (trackerData.installGuid == null) {
            MyLog.i("Waiting install_guid... Next check after $waitingTime ms")
            delay(waitingTime)
        }
    }

    /**
     * Loops until whoAmI succeeds, and each failure lengthens the wait.
     */
    private suspend fun runCampaignGettingDemon() {
        while (true) {
            val response = sendWhoAmI()
            if (response?.success == true) {
                analyticRepo.regEvent(EventId.WHOAMI_SUCCESS)
                trackerData.sourceId = response.sourceId ?: -1
                trackerData.campaignId = response.campaignId ?: -1

                saveAllToPref()

                checkTenjinParams(response.tenjin ?: false,
                    response.tenjinDurationHours ?: 0)

                checkAmplitudeParams(response.amplitude ?: false,
                    response.amplitudeDurationHours ?: 0)

                analyticRepo.regEvent(EventId.TRACKER_TRACKER_DATA_AVAILABLE)
                installListener.onNewTrackerDataAvailable(trackerData)
                sendWhoAmIRetryAttempt = 0
                break
            }
            sendWhoAmIRetryAttempt++
            val power = min(6, sendWhoAmIRetryAttempt)
            val retryTime = (1000.0 * 2.0.pow(power)).toLong()
            MyLog.i("Can't get campaign. Retry after $retryTime ms")
            delay(retryTime)
        }
    }

    internal suspend fun sendWhoAmI(): WhoAmIResponse? {
        // Returns null without a request when no guid is stored, which counts as a failed attempt
        // in the loop.
        val installGuid = trackerData.installGuid ?: return null

        val whoAmIRequest = WhoAmIRequest(
            installGuid = installGuid
        )
        MyLog.i("whoAmIRequest=$whoAmIRequest")

        analyticRepo.regEvent(EventId.WHOAMI_REQUEST)
        whoAmISendingNow = true
        val whoAmIResponse = try {
            netManager.trackerApi.sendWhoAmI(sdkConfig.token, sdkConfig.appGuid, installGuid, request = whoAmIRequest)
        } catch (t: Throwable) {
            null
        }
        whoAmISendingNow = false
        MyLog.i("whoAmIResponse=$whoAmIResponse")

        if (whoAmIResponse != null)
            analyticRepo.regEvent(EventId.WHOAMI_RESPONSE)

        return whoAmIResponse
    }

    /**
     * Writes every persisted field together with apply, which commits in memory at once and writes
     * to disk in the background.
     */
    private fun saveAllToPref() {
        pref
            .edit()
            .putLong(PREF_SDK_FIRST_INIT_TIME, sdkFirstInitTime)
            .putLong(PREF_INSTALL_SENT_TIME, installSentTime)
            .putString(PREF_INSTALL_GUID, trackerData.installGuid)
            .putInt(PREF_SOURCE_ID, trackerData.sourceId)
            .putInt(PREF_CAMPAIGN_ID, trackerData.campaignId)
            .putString(PREF_AUDIENCE, trackerData.audience)
            .putLong(PREF_TENJIN_DEADLINE_TIME, trackerData.tenjinDeadlineTime)
            .putLong(PREF_AMPLITUDE_DEADLINE_TIME, trackerData.amplitudeDeadlineTime)
            .apply()
    }

    /**
     * The defaults give -1 for times and ids and null for strings, and the rest of the class reads
     * those as not yet known.
     */
    private fun loadAllFromPref() {
        sdkFirstInitTime = pref.getLong(PREF_SDK_FIRST_INIT_TIME, -1)
        installSentTime = pref.getLong(PREF_INSTALL_SENT_TIME, -1)

        trackerData.installGuid = pref.getString(PREF_INSTALL_GUID, null)
        trackerData.sourceId = pref.getInt(PREF_SOURCE_ID, -1)
        trackerData.campaignId = pref.getInt(PREF_CAMPAIGN_ID, -1)
        trackerData.audience = pref.getString(PREF_AUDIENCE, null)
        trackerData.tenjinDeadlineTime = pref.getLong(PREF_TENJIN_DEADLINE_TIME, -1)
        trackerData.amplitudeDeadlineTime = pref.getLong(PREF_AMPLITUDE_DEADLINE_TIME, -1)
    }

    /**
     * A false flag leaves the stored deadline as it was. Otherwise the deadline is now plus the
     * hours plus 10 s, so 24 hours gives now + 86,410,000 ms.
     */
    private fun checkTenjinParams(initTenjin: Boolean, tenjinDurationHours: Int) {
        if (!initTenjin) return

        trackerData.tenjinDeadlineTime = System.currentTimeMillis()
            .plus(TimeUnit.HOURS.toMillis(tenjinDurationHours.toLong()))
            .plus(10000)

        saveAllToPref()
        initTenjinIfNecessary()
    }

    /**
     * Initializes Tenjin only with an API key, only once, and only before the deadline; a deadline
     * of -1 always counts as passed.
     */
    private fun initTenjinIfNecessary() {
        if (sdkConfig.tenjinApiKey == null) return
        if (tenjin != null) return
        if (System.currentTimeMillis() > trackerData.tenjinDeadlineTime) return

        initTenjin()
    }

    private fun initTenjin() {
        val tenjinSdk = TenjinSDK.getInstance(app, sdkConfig.tenjinApiKey)
        tenjinSdk.setAppStore(TenjinSDK.AppStoreType.googleplay)
        tenjinSdk.connect()
        analyticRepo.regEvent(EventId.TENJIN_INITIALIZED)
        // The field is set last, after connect and the analytics event.
        tenjin = tenjinSdk
    }

    /**
     * Same deadline rule as Tenjin, but it only records an event that Amplitude may start and does
     * not start any SDK here.
     */
    private fun checkAmplitudeParams(initAmplitude: Boolean, amplitudeDurationHours: Int) {
        if (!initAmplitude) return

        trackerData.amplitudeDeadlineTime = System.currentTimeMillis()
            .plus(TimeUnit.HOURS.toMillis(amplitudeDurationHours.toLong()))
            .plus(10000)

        saveAllToPref()
        if (isAmplitudeInitAllowed())
            analyticRepo.regEvent(EventId.TRACKER_AMPLITUDE_SDK_INIT_ALLOWED)
    }

    fun isAmplitudeInitAllowed(): Boolean {
        // False under the default deadline of -1, and true up to and including the deadline
        // millisecond.
        return System.currentTimeMillis() <= trackerData.amplitudeDeadlineTime
    }

    /**
     * Only switches to dev when the referrer's devtracking parameter is exactly "true"; nothing
     * here switches back to another type.
     */
    private fun overrideBackendTypeIfNecessary() {
        val referrer = googlePlayInfo.googlePlayDataFlow.value?.referrer
        if (referrer != null) {
            val params = referrer.extractParams()
            val devTracking = params["devtracking"]
            if (devTracking == "true") {
                sdkConfig.backendType = BackendType.MODE_DEV
                MyLog.i("Set backend type to dev (devtracking=true in referrer)")
            }
        }
    }

    /**
     * Setting installSentTime to -1 and saving it makes the install loop resend the install, even
     * after a restart.
     */
    private fun resetSentInstallTimeIfNewDataAvailable() {
        if (deviceInfo.newDataAvailable || googlePlayInfo.newDataAvailable) {
            analyticRepo.regEvent(EventId.COMPONENTS_NEW_DATA_AVAILABLE)
            installSentTime = -1
            saveAllToPref()
        }
    }
}
