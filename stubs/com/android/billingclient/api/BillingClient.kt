/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): a billing
 * service is not rebuilt. This plain stand-in answers unpaid: it owns no purchases, and a billing
 * flow it launches always ends without one (USER_CANCELED). Its products are the data in
 * PlayStore.kt; only a test's own call to TestPurchases.add may add a purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        /**
         * Ignored here; Play Billing's build throws unless enablePendingPurchases was called.
         */
        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(checkNotNull(listener) { "a PurchasesUpdatedListener is required" })
    }

    var isReady = false
        private set

    /** Connects at once: the stand-in's store is always reachable. */
    fun startConnection(listener: BillingClientStateListener) {
        // Here setup is reported before startConnection returns, on the caller's thread; Play
        // Billing reports it later, on the main thread.
        isReady = true
        PlayStore.connected(this)
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    /** The flow opens and is closed without a purchase, reported like a user leaving it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        notify(result(BillingResponseCode.USER_CANCELED, "No purchase can be made here"), null)
        return result(BillingResponseCode.OK)
    }

    /** Purchase updates arrive on the main thread, as the Play Store delivers them. */
    internal fun notify(result: BillingResult, purchases: List<Purchase>?) {
        Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(result, purchases) }
    }

    companion object {
        fun newBuilder(context: Context) = Builder()

        internal fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""

        fun setResponseCode(code: Int) = apply { responseCode = code }

        fun setDebugMessage(message: String) = apply { debugMessage = message }

        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
