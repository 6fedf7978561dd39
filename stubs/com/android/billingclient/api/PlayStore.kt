/*
 * Stand-in for the Play Store behind BillingClient.kt. Its data: the app's two subscription
 * products (the ids that remote config's month_id and year_id name), each with a 3-day free trial
 * and a price. Its state: the purchases owned on this device, which start empty; only a test's
 * own call to TestPurchases.add creates one.
 */
package com.android.billingclient.api

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails.PricingPhase

internal object PlayStore {

    private val products = listOf(
        subscription("premium_month", PricingPhase("$4.99", 4_990_000, "USD", "P1M", 0)),
        subscription("premium_year", PricingPhase("$29.99", 29_990_000, "USD", "P1Y", 0)),
    )

    private fun subscription(id: String, price: PricingPhase) = ProductDetails(
        id, ProductType.SUBS, listOf(
            ProductDetails.SubscriptionOfferDetails(
                "$id-trial", ProductDetails.PricingPhases(listOf(PricingPhase("Free", 0, "USD", "P3D", 1), price))
            )
        )
    )

    /**
     * An unacknowledged purchase stays owned here; Google Play refunds and revokes one not
     * acknowledged within three days.
     */
    private class Owned(val product: ProductDetails, val token: String, val time: Long, var acknowledged: Boolean = false)

    private val owned = mutableListOf<Owned>()
    private val history = mutableListOf<Owned>()
    private val clients = mutableListOf<BillingClient>()

    @Synchronized
    fun connected(client: BillingClient) {
        if (client !in clients) clients += client
    }

    fun productDetails(query: List<QueryProductDetailsParams.Product>) = products.filter { product ->
        query.any { it.productId == product.productId && it.productType == product.productType }
    }

    @Synchronized
    fun purchases(type: String) = owned.filter { it.product.productType == type }.map { it.toPurchase() }

    @Synchronized
    fun history(type: String) =
        history.filter { it.product.productType == type }.map { PurchaseHistoryRecord(it.token) }

    @Synchronized
    fun acknowledge(token: String): BillingResult {
        val purchase = owned.firstOrNull { it.token == token }
            ?: return BillingClient.result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")
        purchase.acknowledged = true
        return BillingClient.result(BillingResponseCode.OK)
    }

    /** Only one-time products are consumable; a subscription stays owned. */
    @Synchronized
    fun consume(token: String): BillingResult {
        val purchase = owned.firstOrNull { it.token == token }
            ?: return BillingClient.result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token")
        if (purchase.product.productType == ProductType.SUBS) {
            return BillingClient.result(BillingResponseCode.DEVELOPER_ERROR, "A subscription can't be consumed")
        }
        owned -= purchase
        return BillingClient.result(BillingResponseCode.OK)
    }

    /** Records an owned purchase and reports it to every connected client, as an out-of-app purchase is. */
    @Synchronized
    fun add(productId: String): Purchase {
        val product = products.first { it.productId == productId }
        val purchase = Owned(product, "token-${history.size + 1}-$productId", System.currentTimeMillis()).also {
            owned += it
            history += it
        }.toPurchase()
        clients.forEach { it.notify(BillingClient.result(BillingResponseCode.OK), listOf(purchase)) }
        return purchase
    }

    @Synchronized
    fun clear() {
        owned.clear()
        history.clear()
        clients.clear()
    }

    private fun Owned.toPurchase() = Purchase(
        orderId = "GPA.$token",
        products = listOf(product.productId),
        purchaseTime = time,
        purchaseToken = token,
        purchaseState = Purchase.PurchaseState.PURCHASED,
        isAcknowledged = acknowledged,
        isAutoRenewing = true,
    )
}

/**
 * Test-only hook of the billing stand-in, and the only way a purchase comes to exist: no app code
 * calls it. add buys the product with the given id as if on another device; clear forgets every
 * purchase and connected client.
 */
object TestPurchases {
    fun add(productId: String) = PlayStore.add(productId)

    fun clear() = PlayStore.clear()
}
