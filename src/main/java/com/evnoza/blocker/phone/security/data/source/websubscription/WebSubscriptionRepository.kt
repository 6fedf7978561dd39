/*
 * Declares the subscription lookup that callers use, and a readable property that exposes a cached
 * subscription value.
 */
package com.evnoza.blocker.phone.security.data.source.websubscription

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo

interface WebSubscriptionRepository {

    /**
     * Read-only through this interface, so implementations decide when it changes.
     */
    val cachedWebSubscription: WebSubscription?

    suspend fun getWebSubscription(
        email: String?, installGuid: String?, appGuid: String?, debugInfo: DebugInfo? = null
    ): WebSubscription?

}
