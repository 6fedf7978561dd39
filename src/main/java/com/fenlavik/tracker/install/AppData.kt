/*
 * Holds nine nullable values describing an app install, each mapped to a snake_case JSON key, with
 * trackerVar stored under the key var.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so input missing any key still yields an instance.
 */
@JsonClass(generateAdapter = true)
data class AppData(
    @Json(name = "app_guid") var appGuid: String?,
    @Json(name = "store_app_id") var storeAppId: String?,
    @Json(name = "app_version_name") var appVersionName: String?,
    @Json(name = "app_version_code") var appVersionCode: Int?,
    @Json(name = "sdk_version_name") var sdkVersionName: String?,
    @Json(name = "sdk_version_code") var sdkVersionCode: Int?,
    @Json(name = "app_uuid") var appUuid: String?,
    @Json(name = "first_install_time") var firstInstallTime: Long?,
    @Json(name = "var") var trackerVar: String?
)
