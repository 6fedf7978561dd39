/*
 * Declares where a subscription lookup is fetched from, given an email, installGuid and appGuid,
 * plus optional debug details.
 */
package com.evnoza.blocker.phone.security.data.source.websubscription

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo

interface WebSubscriptionDataSource {

    suspend fun getWebSubscription(
        email: String?, installGuid: String?, appGuid: String?, debugInfo: DebugInfo? = null
    ): WebSubscription?
}
