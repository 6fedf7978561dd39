/*
 * Builds a snapshot of device, OS, display, locale and advertising-id values and caches it as JSON
 * under one key in shared preferences. init loads the cached record first, and only when it lacks
 * the device id or the advertising id does it gather everything again, save it and raise
 * newDataAvailable. Callers should read deviceData only after init has returned.
 */
package com.fenlavik.tracker.install

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.squareup.moshi.Moshi

import java.util.TimeZone

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceInfo(private val app: Application, private val pref: SharedPreferences, moshi: Moshi) {

    private val prefName = "device"
    private val adapter = DeviceDataJsonAdapter(moshi)

    var deviceData: DeviceData? = null

    /**
     * Set to true only when init had to gather and save a fresh record; nothing in this class
     * resets it.
     */
    var newDataAvailable = false

    /**
     * Set at the very start of init, before any suspension, so it reads true even while init is
     * still running.
     */
    var isInit = false
        private set

    suspend fun init() {
        isInit = true
        // A read or parse failure leaves deviceData null, which forces a fresh gather below.
        deviceData = runCatching { loadFromPref() }.getOrNull()
        // Returns early only when the cached record has both ids; otherwise the whole record is
        // replaced, including fields that were already cached.
        if (isDataFilled()) {
            return
        }

        val data = requestDeviceData()

        saveToPref(data)
        newDataAvailable = true
        deviceData = data
    }

    private fun loadFromPref(): DeviceData? {
        val json = pref.getString(prefName, null) ?: return null
        return runCatching { adapter.fromJson(json) }.getOrNull()
    }

    private fun saveToPref(deviceData: DeviceData?) {
        val json = adapter.toJson(deviceData)
        pref.edit().putString(prefName, json).apply()
    }

    fun isDataFilled(): Boolean {
        // A record with a null deviceId or googleAid counts as unfilled, so every init re-queries
        // the device until both ids are present.
        return deviceData != null && deviceData?.deviceId != null && deviceData?.googleAid != null
    }

    @SuppressLint("HardwareIds")
    private suspend fun requestDeviceData(): DeviceData {

        val windowManager: WindowManager? = app.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val displayMetrics = DisplayMetrics()
        // If the window service or its display is unavailable, the metrics keep their zero
        // defaults, so width and height are saved as 0.
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val phone = app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val id = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

        val version = Build.VERSION.RELEASE
        val sdk = Build.VERSION.SDK_INT
        val brand = Build.BRAND
        val model = Build.MODEL
        val language = Resources.getSystem().configuration.locale.toString()
        val displayWidth = displayMetrics.widthPixels
        val displayHeight = displayMetrics.heightPixels
        // A failure here stores a null user agent instead of aborting the whole gather.
        val userAgent = runCatching { WebSettings.getDefaultUserAgent(app) }.getOrNull()
        // rawOffset ignores daylight saving, and integer division truncates, so a +5:30 zone
        // (19,800,000 ms) gives 5.
        val timezoneOffsetHr = TimeZone.getDefault().rawOffset / 1000 / 60 / 60
        val carrier  = phone?.networkOperatorName
        val googleAid = getGoogleAid(app)
        return DeviceData(
                deviceId = id,
                os = "android",
                osVersion = version,
                sdkVersion = sdk,
                brand = brand,
                model = model,
                locale = language,
                screenWidth = displayWidth,
                screenHeight = displayHeight,
                useragent = userAgent,
                timeZoneOffset = timezoneOffsetHr,
                operator = carrier,
                googleAid = googleAid
        )
    }

    // The advertising id lookup blocks, so it runs on the IO dispatcher
    private suspend fun getGoogleAid(context: Context): String? {
        // The IO coroutine always calls resume, passing null when the lookup throws, so the caller
        // never sees an exception from this lookup.
        return suspendCoroutine{
            CoroutineScope(Dispatchers.IO).launch {
                val adInfo = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
                it.resume(adInfo?.id)
            }
        }
    }
}
