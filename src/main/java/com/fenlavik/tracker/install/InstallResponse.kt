/*
 * Models a JSON object, keyed by the snake_case names in the annotations, with a required success
 * flag and nine nullable fields: identifiers, source, campaign, audience and two on/off switches,
 * each paired with an hour duration. All properties are mutable.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallResponse(
    @Json(name = "success") var success: Boolean,
    @Json(name = "install_guid") var installGuid: String?,
    @Json(name = "install_int_id") var installIntId: Long?,
    @Json(name = "source_id") var sourceId: Int?,
    @Json(name = "campaign_id") var campaignId: Int?,
    @Json(name = "audience") var audience: String?,
    @Json(name = "tenjin") var tenjin: Boolean?,
    @Json(name = "tenjin_duration_hours") var tenjinDurationHours: Int?,
    @Json(name = "amplitude") var amplitude: Boolean?,
    @Json(name = "amplitude_duration_hours") var amplitudeDurationHours: Int?
)
