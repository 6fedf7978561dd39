package com.evnoza.blocker.phone.security.data.billing

import com.android.billingclient.api.BillingClient

/**
 * Exception carrying a Play Billing response code, which defaults to ERROR, plus optional debug
 * text.
 */
class BillingError(
    val code: Int = BillingClient.BillingResponseCode.ERROR,
    val debugMessage: String? = null
) : Exception()
