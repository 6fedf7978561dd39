/*
 * Builds install metadata for the host app and keeps the first snapshot in SharedPreferences under
 * the key app. currentAppData describes this run and carries a fresh random UUID. firstAppData
 * returns the stored snapshot when it parses; otherwise it stores currentAppData and returns that,
 * so later runs see the first run's UUID and versions.
 */
package com.fenlavik.tracker.install

import android.app.Application
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import java.util.UUID

internal class AppInfo(
    private val app: Application,
    private val pref: SharedPreferences,
    private val moshi: Moshi,
    private var appGuid: String,
    private var trackerVar: String?
) {

    val firstAppData: AppData by lazy {

        val jsonAdapter = AppDataJsonAdapter(moshi)

        //try to read cached data json
        val json = pref.getString("app", null)
        // A parse failure counts as missing data, so corrupt JSON gets overwritten below.
        val appData = json?.let { runCatching { jsonAdapter.fromJson(it) }.getOrNull() }

        // return appData from json if available
        if (appData != null) {
            return@lazy appData
        }

        // otherwise save the current data and return it
        val currentAppData = currentAppData
        pref.edit().putString("app", jsonAdapter.toJson(currentAppData)).apply()
        currentAppData
    }

    val currentAppData: AppData by lazy {
        // If the package lookup fails, the version fields and install time stay null.
        val packageInfo = runCatching {
            app.packageManager.getPackageInfo(app.packageName, 0)
        }.getOrNull()
        AppData(
            appGuid = appGuid,
            storeAppId = app.packageName,
            appVersionName = packageInfo?.versionName,
            appVersionCode = packageInfo?.versionCode,
            sdkVersionName = "1.5.9",
            sdkVersionCode = 44,
            appUuid = UUID.randomUUID().toString(),
            firstInstallTime = packageInfo?.firstInstallTime,
            trackerVar = trackerVar
        )
    }
}
