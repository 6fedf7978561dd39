/*
 * Gson fills these fields from JSON by their serialized names. The subscription object may be
 * absent, and every field inside it may be null.
 */
package com.evnoza.blocker.phone.security.data.entity.remote

import com.google.gson.annotations.SerializedName

data class RemoteWebSubscription(
    @SerializedName("success") val success: Boolean,
    @SerializedName("subscription") val data: Data?,
) {
    /**
     * Dates stay raw strings here. The mapper keeps only the next-charge date, cut to its first
     * ten characters.
     */
    data class Data(
        @SerializedName("is_active") val active: Boolean?,
        @SerializedName("status") val status: String?,
        @SerializedName("trial") val trial: Boolean?,
        @SerializedName("date_create") val dateCreate: String?,
        @SerializedName("date_next_charge") val dateNextCharge: String?,
        @SerializedName("date_end") val dateEnd: String?,
    )
}
