/*
 * Holds device and environment properties as one Moshi-serializable record. Each @Json name gives
 * the snake_case key used in JSON, and every field is a nullable var, so any key may be absent or
 * null.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the class DeviceDataJsonAdapter in this package
 * instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class DeviceData(
    @Json(name = "device_id")
    var deviceId: String?,
    @Json(name = "os")
    var os: String?,
    @Json(name = "os_version")
    var osVersion: String?,
    @Json(name = "sdk_version")
    var sdkVersion: Int?,
    @Json(name = "brand")
    var brand: String?,
    @Json(name = "model")
    var model: String?,
    @Json(name = "locale")
    var locale: String?,
    @Json(name = "screen_width")
    var screenWidth: Int?,
    @Json(name = "screen_height")
    var screenHeight: Int?,
    @Json(name = "useragent")
    var useragent: String?,
    @Json(name = "time_zone_offset")
    var timeZoneOffset: Int?,
    @Json(name = "operator")
    var operator: String?,
    @Json(name = "google_aid")
    var googleAid: String?
)
