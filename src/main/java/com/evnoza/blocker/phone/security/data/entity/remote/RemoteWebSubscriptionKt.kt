/*
 * Converts a parsed web subscription response into the app's WebSubscription. It returns null when
 * success is false, and a missing active or trial flag becomes false.
 */
@file:JvmName("RemoteWebSubscriptionKt")

package com.evnoza.blocker.phone.security.data.entity.remote

import com.evnoza.blocker.phone.security.data.entity.WebSubscription

fun RemoteWebSubscription.toWebSubscription(): WebSubscription? {
    if (!this.success) return null

    val active = data?.active ?: false
    val status = WebSubscription.Status.get(data?.status)
    val trial = data?.trial ?: false
    // Keeps the first ten characters, so a date-time string starting with yyyy-MM-dd yields just
    // that date part. A string shorter than ten throws.
    val dateNextCharge = data?.dateNextCharge?.substring(0, 10)

    return WebSubscription(
        active = active,
        status = status,
        trial = trial,
        dateNextCharge = dateNextCharge
    )
}
