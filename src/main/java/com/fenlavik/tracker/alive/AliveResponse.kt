/*
 * Holds the single success flag returned for an alive request.
 */
package com.fenlavik.tracker.alive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliveResponse(
    @Json(name = "success")
    var success: Boolean
)
