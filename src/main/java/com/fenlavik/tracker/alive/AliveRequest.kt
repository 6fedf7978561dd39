/*
 * JSON body of the alive POST, with snake_case names set by the @Json annotations. AliveManager
 * builds it only after the install guid, first install time and version code are all known, which
 * is why those fields are non-null.
 */
package com.fenlavik.tracker.alive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliveRequest(
    @Json(name = "app_guid") val appGuid: String,
    @Json(name = "install_guid") val installGuid: String,
    @Json(name = "source_id") val sourceId: Int?,
    @Json(name = "campaign_id") val campaignId: Int?,
    @Json(name = "audience") val audience: String?,
    @Json(name = "first_install_time") val firstInstallTime: Long,
    @Json(name = "app_version_code") val appVersionCode: Int
)
