/*
 * Response body with a single required success flag, mapped through Moshi.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    @Json(name = "success")
    var success: Boolean
)
