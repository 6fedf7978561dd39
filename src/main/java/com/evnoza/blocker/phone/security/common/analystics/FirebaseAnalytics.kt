/*
 * Adapts the Firebase Analytics SDK to the Analytics interface and passes each call straight
 * through. Data collection is switched on as soon as the wrapper is constructed.
 */
package com.evnoza.blocker.phone.security.common.analystics

import android.os.Bundle

class FirebaseAnalytics(
    private val analytics: com.google.firebase.analytics.FirebaseAnalytics
) : Analytics {

    init {
        analytics.setAnalyticsCollectionEnabled(true)
    }

    override fun track(event: String, params: Bundle?) {
        analytics.logEvent(event, params)
    }

    override fun setUserId(id: String?) {
        analytics.setUserId(id)
    }

    override fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }
}
