package com.fenlavik.tracker

/**
 * What the backend has told about this install; -1 and null mean not known yet.
 */
data class TrackerData(
    var installGuid: String? = null,
    var sourceId: Int = -1,
    var campaignId: Int = -1,
    var audience: String? = null,
    var tenjinDeadlineTime: Long = -1,
    var amplitudeDeadlineTime: Long = -1
)
