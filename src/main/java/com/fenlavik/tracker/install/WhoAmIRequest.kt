/*
 * Wraps one optional install identifier, serialised under install_guid.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhoAmIRequest(
    @Json(name = "install_guid") var installGuid: String?
)
