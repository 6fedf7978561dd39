/*
 * Two kinds of store purchase: a subscription or a one-time buy.
 */
package com.fenlavik.tracker.purchase

enum class PurchaseType {
    SUBSCRIPTION,
    ONETIME
}
