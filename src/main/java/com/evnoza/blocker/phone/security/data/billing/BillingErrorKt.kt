package com.evnoza.blocker.phone.security.data.billing

import com.android.billingclient.api.BillingResult

/**
 * Wraps a BillingResult's response code and debug message in a BillingError that can be thrown.
 */
fun BillingResult.toBillingError() = BillingError(
    code = responseCode,
    debugMessage = debugMessage
)
