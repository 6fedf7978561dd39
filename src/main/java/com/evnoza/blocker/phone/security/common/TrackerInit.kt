package com.evnoza.blocker.phone.security.common

/**
 * Callback for code that needs the install GUID before it can proceed.
 */
interface TrackerInit {

    /**
     * Called once the install GUID is available.
     */
    fun guidIsReady(installGuid: String?)

}
