/*
 * Holds install referrer values, each nullable, under the JSON names that its adapter reads and
 * writes.
 */
package com.fenlavik.tracker.install

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class GooglePlayData(

    @field:Json(name="referrer")
    var referrer: String?,

    @field:Json(name="referrer_click_time")
    var referrerClickTime: Long?,

    @field:Json(name="install_begin_time")
    var installBeginTime: Long?
)
