/*
 * Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx):
 * each answers from the stand-in store in PlayStore.kt. See BillingClient.kt.
 */
package com.android.billingclient.api

import com.android.billingclient.api.BillingClient.BillingResponseCode

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * These calls answer OK even before startConnection, where the Play Billing library answers
 * SERVICE_DISCONNECTED for a client that isn't connected.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(BillingClient.result(BillingResponseCode.OK), PlayStore.productDetails(params.productList))

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingClient.result(BillingResponseCode.OK), PlayStore.purchases(params.productType))

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams) =
    PurchaseHistoryResult(BillingClient.result(BillingResponseCode.OK), PlayStore.history(params.productType))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    PlayStore.acknowledge(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams) =
    ConsumeResult(PlayStore.consume(params.purchaseToken), params.purchaseToken)
