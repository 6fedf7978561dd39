package com.fenlavik.tracker

/**
 * appGuid, prodDomain and backendType may change after initialize (environment switch, referrer
 * with devtracking=true, the debugger), so each request reads them anew.
 */
data class SdkConfig(
    var appGuid: String,
    var prodDomain: String,
    var backendType: BackendType,
    val tenjinApiKey: String?,
    val token: String = ""
)
