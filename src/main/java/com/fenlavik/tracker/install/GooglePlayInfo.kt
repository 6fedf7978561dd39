/*
 * Keeps the app's install referrer data. init first restores a JSON copy from SharedPreferences;
 * when that copy has no referrer, it asks the Play Install Referrer service once, through a
 * callback turned into a suspend call. A fresh answer becomes GooglePlayData with millisecond
 * timestamps, is stored back as JSON and is flagged through newDataAvailable. The final value is
 * published on googlePlayDataFlow, and each stage of the service call is reported to analyticRepo.
 */
package com.fenlavik.tracker.install

import android.app.Application
import android.content.SharedPreferences
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.fenlavik.tracker.analytic.AnalyticRepo
import com.fenlavik.tracker.analytic.EventId
import com.fenlavik.tracker.analytic.MyLog
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class GooglePlayInfo(
    private val app: Application,
    private val pref: SharedPreferences,
    moshi: Moshi,
    private val analyticRepo: AnalyticRepo
) {
    /**
     * Becomes true as soon as init starts, before any data is published, so it does not mean the
     * data is ready.
     */
    var isInit = false
        private set

    /**
     * Only init sets this, to true, after freshly fetched data has been saved; this class never
     * clears it.
     */
    var newDataAvailable = false

    private val adapter = GooglePlayDataJsonAdapter(moshi)

    private val _googlePlayDataFlow = MutableStateFlow<GooglePlayData?>(null)
    val googlePlayDataFlow: StateFlow<GooglePlayData?> = _googlePlayDataFlow.asStateFlow()

    suspend fun init() {
        isInit = true

        // Any failure while reading or parsing the saved copy leaves the flow at null instead of
        // failing init.
        _googlePlayDataFlow.value = runCatching { loadFromPref() }.getOrNull()
        // Cached data counts as complete only when its referrer is non-null, so a saved entry with
        // a null referrer leads to a new request.
        if (isDataFilled()) {
            return
        }

        val googlePlayData = requestGooglePlayData()

        googlePlayData?.let {
            saveToPref(googlePlayData)
            newDataAvailable = true
        }

        // A null result also replaces whatever was restored from preferences, so the flow ends at
        // null when the request fails.
        _googlePlayDataFlow.value = googlePlayData
    }

    private fun loadFromPref(): GooglePlayData? {
        val json = pref.getString(PREFERENCES_KEY, null) ?: return null

        // Malformed JSON yields null rather than an exception.
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }
    private fun saveToPref(googlePlayData: GooglePlayData) {
        val json = adapter.toJson(googlePlayData)
        pref.edit().putString(PREFERENCES_KEY, json).apply()
    }

    fun isDataFilled() = googlePlayDataFlow.value?.referrer != null

    private suspend fun requestGooglePlayData(): GooglePlayData? {
        // The service reports seconds and multiplying by 1000 gives milliseconds, so 12 s becomes
        // 12000 ms.
        return requestReferrerDetails()?.let {
            GooglePlayData(
                it.installReferrer,
                it.referrerClickTimestampSeconds * 1000,
                it.installBeginTimestampSeconds * 1000
            )
        }
    }

    /**
     * The continuation is resumed on three paths: with the details, or null, after an OK setup;
     * with null on any other response code; and with null when startConnection throws. A
     * disconnect only records an event.
     */
    private suspend fun requestReferrerDetails(): ReferrerDetails? = suspendCoroutine { cont ->
        analyticRepo.regEvent(EventId.GOOGLE_PLAY_REQUESTED)
        val referrerClient = InstallReferrerClient.newBuilder(app).build()
        val listener = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                analyticRepo.regEvent(EventId.GOOGLE_PLAY_SETUP_FINISHED)
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        analyticRepo.regEvent(EventId.GOOGLE_PLAY_RESPONSE_CODE_OK)
                        var referrerDetails: ReferrerDetails? = null
                        // A RemoteException leaves referrerDetails null, so the caller gets null
                        // after the connection is closed.
                        try {
                            referrerDetails = referrerClient.installReferrer
                            analyticRepo.regEvent(EventId.GOOGLE_PLAY_GOT_REFERRER)
                        } catch (e: RemoteException) {
                            MyLog.e("Error getting referrer, e=${e.message}")
                        }
                        if (referrerDetails != null) {
                            analyticRepo.regEvent(EventId.GOOGLE_PLAY_REFERRER_NOT_NULL)
                        }
                        referrerClient.endConnection()
                        cont.resume(referrerDetails)
                    }
                    else -> {
                        MyLog.e("Referrer setup error, responseCode is $responseCode")
                        cont.resume(null)
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                analyticRepo.regEvent(EventId.GOOGLE_PLAY_SERVICE_DISCONNECTED)
            }
        }
        try {
            referrerClient.startConnection(listener)
            analyticRepo.regEvent(EventId.GOOGLE_PLAY_STARTED_CONNECTION)
        } catch (e: Exception) {
            MyLog.e("Error starting connection, e=${e.message}")
            cont.resume(null)
        }
    }

    companion object {
        /**
         * Key under which the JSON copy of GooglePlayData is stored.
         */
        private const val PREFERENCES_KEY = "googlePlay"
    }
}
