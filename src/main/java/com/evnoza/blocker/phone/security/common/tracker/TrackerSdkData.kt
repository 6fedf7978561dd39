/*
 * Holds the SDK's install timing values, each null when unavailable.
 */
package com.evnoza.blocker.phone.security.common.tracker

data class TrackerSdkData(
    val sdkFirstInitTime: Long?,
    val installSentTime: Long?,
    val installBeginTime: Long?
)
