/*
 * Holds the app version name plus three optional timestamps, each null unless given.
 */
package com.evnoza.blocker.phone.security.data.entity.remote

data class DebugInfo(
    val appVersionName: String,
    val sdkFirstInitTime: Long? = null,
    val installSentTime: Long? = null,
    val installBeginTime: Long? = null
)
