package com.fenlavik.tracker.alive

import android.content.SharedPreferences
import com.fenlavik.tracker.NetManager
import com.fenlavik.tracker.SdkConfig
import com.fenlavik.tracker.analytic.AnalyticRepo
import com.fenlavik.tracker.analytic.MyLog
import com.fenlavik.tracker.install.AppInfo
import com.fenlavik.tracker.install.InstallManager
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tells the backend that this install is alive, once per launch once a campaign is known, and
 * retries with the same backoff as the purchase queue until the backend accepts it.
 */
internal class AliveManager(
    private val sharedPreferences: SharedPreferences,
    private val appInfo: AppInfo,
    private val sdkConfig: SdkConfig,
    private val installManager: InstallManager,
    private val netManager: NetManager,
    analyticRepo: AnalyticRepo
) {
    /**
     * This is -1 until an alive ping succeeds. It is persisted, so it survives restarts.
     */
    var aliveSentTime: Long = sharedPreferences.getLong(PREF_ALIVE_SENT_TIME, -1)
        private set

    private var sendAliveJob: Job? = null

    init {
        // On later launches the install listener is not called again, so the ping starts here.
        if (installManager.trackerData.campaignId >= 0) runSendAliveDemon()
    }

    fun runSendAliveDemon() {
        // This keeps a single loop at a time, for example when init has started one and the
        // install listener calls again.
        if (sendAliveJob?.isActive == true) {
            MyLog.i("Skip alive demon running because sendAliveJob is active")
            return
        }
        // The loop runs in its own scope, not tied to any lifecycle, and ends only when the
        // backend reports success.
        sendAliveJob = CoroutineScope(Dispatchers.IO).launch {
            var retryAttempt = 0
            while (sendAlive()?.success != true) {
                retryAttempt++
                val delayMs = TimeUnit.SECONDS.toMillis(2.0.pow(retryAttempt.coerceAtMost(6)).toLong())
                MyLog.i("Can't send alive. Retry after $delayMs ms")
                delay(delayMs)
            }
            aliveSentTime = System.currentTimeMillis()
            // The time is set in memory first; apply() writes it to disk asynchronously.
            sharedPreferences.edit().putLong(PREF_ALIVE_SENT_TIME, aliveSentTime).apply()
            MyLog.i("Sent alive!")
        }
    }

    /**
     * Null without a request while the install guid, the device id or the app's version data are
     * missing, and on any network error.
     */
    suspend fun sendAlive(): AliveResponse? {
        val trackerData = installManager.trackerData
        // A null return also makes runSendAliveDemon retry, so missing data is polled with the
        // same backoff.
        val installGuid = trackerData.installGuid ?: return null
        val deviceId = installManager.deviceInfo.deviceData?.deviceId ?: return null
        val appData = appInfo.currentAppData
        val aliveRequest = AliveRequest(
            appGuid = sdkConfig.appGuid,
            installGuid = installGuid,
            sourceId = trackerData.sourceId,
            campaignId = trackerData.campaignId,
            audience = trackerData.audience,
            firstInstallTime = appData.firstInstallTime ?: return null,
            appVersionCode = appData.appVersionCode ?: return null
        )
        MyLog.i("aliveRequest=$aliveRequest")
        val aliveResponse = runCatching {
            netManager.trackerApi.sendAlive(sdkConfig.token, sdkConfig.appGuid, deviceId, request = aliveRequest)
        }.getOrNull()
        MyLog.i("aliveResponse=$aliveResponse")
        return aliveResponse
    }

    companion object {
        private const val PREF_ALIVE_SENT_TIME = "aliveSentTime"
    }
}
