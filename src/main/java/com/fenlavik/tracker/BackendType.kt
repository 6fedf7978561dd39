package com.fenlavik.tracker

/**
 * Which tracking backend the requests go to; NetManager reads it on every request.
 */
enum class BackendType {
    /**
     * MODE_PROD goes to sdkConfig.prodDomain, MODE_DEV to a fixed dev host, and MODE_STUB to
     * sdkConfig.stubUrl.
     */
    MODE_PROD,
    MODE_DEV,
    MODE_STUB
}
