package com.fenlavik.tracker

import com.evnoza.blocker.phone.security.BuildConfig

/**
 * appGuid, prodDomain and backendType may change after initialize (environment switch, referrer
 * with devtracking=true, the debugger), so each request reads them anew. stubUrl is the MODE_STUB
 * backend: the system property tracker.stub.url (a local backend) or else BuildConfig.BASE_URL_STUB.
 */
data class SdkConfig(
    var appGuid: String,
    var prodDomain: String,
    var backendType: BackendType,
    val tenjinApiKey: String?,
    val token: String = "",
    val stubUrl: String = System.getProperty("tracker.stub.url") ?: BuildConfig.BASE_URL_STUB
)
