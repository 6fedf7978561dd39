/*
 * Bundles a purchase's product, currency, quantity, micros price, raw JSON and signature.
 */
package com.fenlavik.tracker.purchase

data class PurchaseInfoTenjin(
    val productId: String,
    val priceCurrencyCode: String,
    val quantity: Int,
    val priceAmountMicros: Double,
    val originalJson: String,
    val signature: String
)
