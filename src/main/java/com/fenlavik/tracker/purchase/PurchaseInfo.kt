package com.fenlavik.tracker.purchase

/**
 * A store purchase as the app hands it to the SDK; toPurchaseInfoSt() gives its wire form.
 */
data class PurchaseInfo(
    val purchaseType: PurchaseType,
    val orderId: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val acknowledged: Boolean,
    val autoRenewing: Boolean
)
