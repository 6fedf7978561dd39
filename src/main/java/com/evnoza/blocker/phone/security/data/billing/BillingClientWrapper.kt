package com.evnoza.blocker.phone.security.data.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BillingClientWrapper(context: Context) : PurchasesUpdatedListener {
    interface OnPurchaseListener {
        /**
         * Called when there is enough data to display the purchase success UI.
         * @param purchase Successful purchase when existing user buys a product, otherwise [null].
         */
        fun onPurchaseSuccess(purchase: Purchase?)
        fun onPurchaseFailure(error: BillingError)
    }

    /**
     * The listener to be notified when a purchase is successful or when an error occurs.
     */
    var listener: OnPurchaseListener? = null

    /**
     * Serializes connect(). Concurrent callers, such as the paired async queries below, then never
     * start two connections at once: the second waits and finds the client ready.
     */
    private val billingConnectionMutex = Mutex()

    /**
     * Handles all the interactions with Play Store (via Billing Library).
     */
    internal val billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this).build()

    /**
     * Returned by connect() when the client is already ready, so callers check one BillingResult
     * either way.
     */
    private val resultAlreadyConnected = BillingResult.newBuilder()
        .setResponseCode(BillingResponseCode.OK)
        .setDebugMessage("Billing client is already connected")
        .build()

    /**
     * Needed to react to purchase updates when buying a product
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // runBlocking lets this non-suspending callback call the suspending handle(); the callback
        // returns only after every purchase in the list has been processed.
        runBlocking {
            // Any non-OK code, including a user cancel, is reported once as a failure and no
            // purchase in the list is examined.
            if (result.responseCode != BillingResponseCode.OK) {
                listener?.onPurchaseFailure(result.toBillingError())
                return@runBlocking
            }
            // An OK result with a null list counts as success, reported with a null purchase as
            // the listener contract allows.
            if (purchases == null) {
                // Handle null purchases list
                listener?.onPurchaseSuccess(null)
                return@runBlocking
            }
            // Purchases are handled one at a time. handle() catches its own errors, so one failing
            // purchase does not stop the rest.
            for (purchase in purchases) {
                handle(purchase)
            }
        }
    }

    /**
     * Launches a purchase flow for a new purchase.
     * @throws BillingError
     */
    suspend fun purchase(activity: Activity, product: ProductDetails) {
        // Make sure the billing client is connected before launching the flow.
        throwIfResultNotSuccessful(connect(billingClient))

        val productDetailsParamsBuilder = ProductDetailsParams.newBuilder()
            .setProductDetails(product)

        // Check if it's a subscription
        if (product.productType == BillingClient.ProductType.SUBS) {
            // Set the offer token for subscription
            val offerToken = checkNotNull(product.subscriptionOfferDetails?.firstOrNull()?.offerToken)

            productDetailsParamsBuilder.setOfferToken(offerToken)
        }

        val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())

        // This result only says whether the flow could start. The purchase outcome arrives later
        // in onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
        )
        throwIfResultNotSuccessful(result)
    }

    /**
     * Retrieve product details for a specific product ID using its type.
     *
     * @param productId Product identifier.
     * @param type acceptable values are: [BillingClient.ProductType.INAPP], [BillingClient.ProductType.SUBS]
     * @throws BillingError
     * @return The details of a product, or null if the product was not found.
     */
    suspend fun getProduct(productId: String, type: String): ProductDetails? {
        return getProducts(arrayOf(productId), type).firstOrNull()
    }

    /**
     * Retrieve product details for a list of product ID's using the product type.
     *
     * @param productIds List of product identifier to retrieve.
     * @param type acceptable values are: [BillingClient.ProductType.INAPP], [BillingClient.ProductType.SUBS]
     * @throws BillingError
     * @return list of details for the specified products.
     */
    suspend fun getProducts(
        productIds: Array<String>, type: String
    ): List<ProductDetails> {
        throwIfResultNotSuccessful(connect(billingClient))
        val queryResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(
                QueryProductDetailsParams.newBuilder().setProductList(
                    productIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                            .setProductType(type).build()
                    }).build()
            )
        }
        throwIfResultNotSuccessful(queryResult.billingResult)
        // A null list becomes empty. IDs unknown to Play are absent, so the result can be shorter
        // than productIds.
        return queryResult.productDetailsList ?: emptyList()
    }

    /**
     * Queries the purchase history first, then returns the list of
     * currently active purchases.
     */
    suspend fun getPurchases(): List<Purchase> {
        // The history query is awaited before active purchases are queried. Its records are not
        // part of the return value.
        getPurchasesHistory()
        return getActivePurchases()
    }

    suspend fun handlePurchases() {
        // Query both active purchases and purchase history
        val purchases = getPurchases()
        for (activeResult in purchases) {
            handle(activeResult)
        }
    }

    /**
     * Check if a purchase has been purchased. If so, acknowledge it when it is
     * not yet acknowledged, otherwise consume it, and notify the listener.
     */
    internal suspend fun handle(purchase: Purchase) {
        try {
            // Pending and unspecified purchases return without notifying the listener.
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // A purchase not yet acknowledged is only acknowledged. An already
                    // acknowledged one is consumed. Success is reported only if that call did not
                    // throw.
                    if (!purchase.isAcknowledged) {
                        acknowledge(purchase)
                    } else {
                        consume(purchase)
                    }
                    listener?.onPurchaseSuccess(purchase)
                }

                else -> return
            }
        } catch (be: BillingError) {
            listener?.onPurchaseFailure(be)
        } catch (e: Exception) {
            // Non-billing exceptions become an ERROR result carrying the message text. A null
            // message becomes the text "null".
            listener?.onPurchaseFailure(
                BillingResult.newBuilder()
                    .setDebugMessage(e.message.toString())
                    .setResponseCode(BillingResponseCode.ERROR).build().toBillingError()
            )
        }
    }

    /**
     * Consume a purchase.
     * @param purchase must be active and purchased.
     * @throws BillingError
     */
    private suspend fun consume(purchase: Purchase) {
        throwIfResultNotSuccessful(connect(billingClient))
        val consumeResult = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            )
        }
        throwIfResultNotSuccessful(consumeResult.billingResult)
    }

    /**
     * Acknowledge a purchase.
     * @throws BillingError
     */
    private suspend fun acknowledge(purchase: Purchase) {
        // Acknowledge packages that were purchased but not yet
        // acknowledged.
        throwIfResultNotSuccessful(connect(billingClient))
        val result = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            )
        }
        throwIfResultNotSuccessful(result)
    }

    /**
     * Query all active purchases that have been made. Active purchases include things that
     * are paid for, but require acknowledgement or items that were purchased offline and
     * have not been marked as consumed.
     */
    private suspend fun getActivePurchases(): List<Purchase> = coroutineScope {
        // Define tasks for fetching subscriptions and non-consumable in-app purchases
        val activePurchaseQueryTasks = listOf(
            async {
                // A failing type yields an empty list instead of throwing, so the sibling async
                // and the scope are not cancelled. Callers cannot tell a failed query from having
                // no purchases.
                try {
                    getActivePurchasesForType(BillingClient.ProductType.SUBS)
                } catch (e: Exception) {
                    emptyList()
                }
            },
            async {
                try {
                    getActivePurchasesForType(BillingClient.ProductType.INAPP)
                } catch (e: Exception) {
                    emptyList()
                }
            }
        )
        // The result lists subscriptions first, then in-app purchases.
        activePurchaseQueryTasks.awaitAll().flatten() // Execute both tasks concurrently
    }

    /**
     * Query active purchases for a specific product type.
     *
     * @param type Can be either [BillingClient.ProductType.SUBS] for subscriptions
     * or [BillingClient.ProductType.INAPP] for in-app purchases.
     * @throws BillingError When the query fails.
     * @return List of active purchases for the specified type.
     */
    internal suspend fun getActivePurchasesForType(type: String): List<Purchase> {
        throwIfResultNotSuccessful(connect(billingClient))
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(type).build()
        val purchaseResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(params)
        }
        throwIfResultNotSuccessful(purchaseResult.billingResult)
        return purchaseResult.purchasesList
    }

    /**
     * Query the purchase history for subscriptions and in-app purchases.
     */
    private suspend fun getPurchasesHistory(): Unit = coroutineScope {
        // Define tasks for fetching subscriptions and non-consumable in-app purchases
        val activePurchaseQueryTasks = listOf(
            async {
                try {
                    getPurchasesHistoryForType(BillingClient.ProductType.SUBS)
                } catch (e: Exception) {
                    emptyList()
                }
            },
            async {
                try {
                    getPurchasesHistoryForType(BillingClient.ProductType.INAPP)
                } catch (e: Exception) {
                    emptyList()
                }
            }
        )
        // The combined list is discarded because this function returns Unit. Failures were already
        // turned into empty lists per type.
        activePurchaseQueryTasks.awaitAll().flatten() // Execute both tasks concurrently
    }

    /**
     * Query the purchase history for a specific product type.
     *
     * @param type Can be either [BillingClient.ProductType.SUBS] for subscriptions
     * or [BillingClient.ProductType.INAPP] for in-app purchases.
     * @throws BillingError When the query fails.
     * @return List of purchase history records for the specified type; an empty list if none.
     */
    internal suspend fun getPurchasesHistoryForType(type: String): List<PurchaseHistoryRecord> {
        throwIfResultNotSuccessful(connect(billingClient))
        val purchaseResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(type).build()
            )
        }
        throwIfResultNotSuccessful(purchaseResult.billingResult)
        // A null record list is returned as empty.
        return purchaseResult.purchaseHistoryRecordList ?: emptyList()
    }

    // ------------------------------------------------------------------------
    // Utils
    // ------------------------------------------------------------------------
    /**
     * Ensure that the billing client is connected, connecting it if needed.
     */
    private suspend fun connect(client: BillingClient): BillingResult = billingConnectionMutex.withLock {
        when {
            // Checked while holding the mutex, so a client that is ready skips startConnection.
            client.isReady -> resultAlreadyConnected
            else -> unsafeConnect(client)
        }
    }

    /**
     * Starts the connection and suspends until the billing setup has finished.
     */
    private suspend fun unsafeConnect(client: BillingClient) = suspendCoroutine { cont ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The setup result is passed back whether or not it is OK. Callers decide through
                // throwIfResultNotSuccessful.
                cont.resume(billingResult)
            }

            // A disconnect does not resume anything. The next connect() call finds isReady false
            // and connects again.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * @throws BillingError if [resultOk.responseCode] is not [BillingResponseCode.OK].
     */
    private fun throwIfResultNotSuccessful(resultOk: BillingResult) {
        // Only OK passes. Every other response code is thrown as a BillingError.
        if (resultOk.responseCode != BillingResponseCode.OK) {
            throw resultOk.toBillingError()
        }
    }
}
