/*
 * Defines the JSON shape of a purchase record, with snake_case keys, and a mapper that copies a
 * PurchaseInfo into it field by field. The mapper turns the purchase type into a lowercase string,
 * and every other value is carried over unchanged.
 */
package com.fenlavik.tracker.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseInfoSt(
    @Json(name = "purchase_type") val purchaseType: String,
    @Json(name = "order_id") val orderId: String,
    @Json(name = "product_id") val productId: String,
    @Json(name = "purchase_time") val purchaseTime: Long,
    @Json(name = "purchase_state") val purchaseState: Int,
    @Json(name = "purchase_token") val purchaseToken: String,
    @Json(name = "acknowledged") val acknowledged: Boolean,
    @Json(name = "auto_renewing") val autoRenewing: Boolean
)

internal fun PurchaseInfo.toPurchaseInfoSt(): PurchaseInfoSt = PurchaseInfoSt(
    purchaseType = when (purchaseType) {
        PurchaseType.SUBSCRIPTION -> "subscription"
        PurchaseType.ONETIME -> "onetime"
    },
    orderId = this.orderId,
    productId = this.productId,
    purchaseTime = this.purchaseTime,
    purchaseState = this.purchaseState,
    purchaseToken = this.purchaseToken,
    acknowledged = this.acknowledged,
    autoRenewing = this.autoRenewing
)
