package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * WhoAmI network response
 */
@JsonClass(generateAdapter = true)
data class WhoAmIResponse(
        @Json(name = "success") var success: Boolean,
        @Json(name = "source_id") var sourceId: Int?,
        @Json(name = "campaign_id") var campaignId: Int?,
        @Json(name = "tenjin") var tenjin: Boolean?,
        @Json(name = "tenjin_duration_hours") var tenjinDurationHours: Int?,
        @Json(name = "amplitude") var amplitude: Boolean?,
        @Json(name = "amplitude_duration_hours") var amplitudeDurationHours: Int?
)
