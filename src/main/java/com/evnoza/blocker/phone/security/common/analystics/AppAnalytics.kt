/*
 * Fans every analytics call out to each wrapped Analytics, in list order, so one instance can
 * stand in for several backends; with an empty list, every call does nothing.
 */
package com.evnoza.blocker.phone.security.common.analystics

import android.os.Bundle

class AppAnalytics(
    private val analytics: List<Analytics>
) : Analytics {

    override fun track(event: String, params: Bundle?) {
        analytics.forEach { it.track(event, params) }
    }

    override fun setUserId(id: String?) {
        analytics.forEach { it.setUserId(id) }
    }

    override fun setUserProperty(name: String, value: String) {
        analytics.forEach { it.setUserProperty(name, value) }
    }
}
