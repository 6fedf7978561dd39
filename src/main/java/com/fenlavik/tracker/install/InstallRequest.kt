/*
 * Install request payload whose properties map to snake_case JSON keys; only installGuid may be
 * null.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallRequest(
    @Json(name = "install_guid") var installGuid: String?,
    @Json(name = "app") var app: AppData,
    @Json(name = "device") var device: DeviceData,
    @Json(name = "google_play") var googlePlay: GooglePlayData,
)
