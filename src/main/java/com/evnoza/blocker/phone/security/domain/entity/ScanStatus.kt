/*
 * Models scan states as a sealed hierarchy, so a when over ScanStatus can be exhaustive without an
 * else branch.
 */
package com.evnoza.blocker.phone.security.domain.entity

sealed class ScanStatus {
    /**
     * States with no data are singleton objects, while progress, error and finished states carry
     * values.
     */
    object ScanNotStarted : ScanStatus()
    object ScanStarted: ScanStatus()
    class ScanProgress(val progressLevel: ProgressLevel?) : ScanStatus()

    class ScanError(val errorCode: Int, val errorMessage: String?) : ScanStatus()

    object ScanInterrupt : ScanStatus()

    object ScanCancelled : ScanStatus()

    class ScanFinished(val scanApps: List<ScanApp>?) : ScanStatus()
}
