/*
 * Request body for sending one purchase, mapping its fields to the JSON keys app_guid,
 * install_guid and purchase_info.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PurchaseRequest(
    @Json(name = "app_guid") val appGuid: String,
    @Json(name = "install_guid") val installGuid: String,
    @Json(name = "purchase_info") val purchaseInfoSt: PurchaseInfoSt,
)
