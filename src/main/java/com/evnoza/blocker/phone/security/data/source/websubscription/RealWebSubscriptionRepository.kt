package com.evnoza.blocker.phone.security.data.source.websubscription

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo

class RealWebSubscriptionRepository(private val remote: WebSubscriptionDataSource) :
    WebSubscriptionRepository {
    /**
     * The result of the last lookup; null until one has been made.
     */
    override var cachedWebSubscription: WebSubscription? = null
        private set

    /**
     * Every call goes to the remote source; its result is kept as the cached subscription.
     */
    override suspend fun getWebSubscription(
        email: String?, installGuid: String?, appGuid: String?, debugInfo: DebugInfo?
    ): WebSubscription? = remote
        .getWebSubscription(email, installGuid, appGuid, debugInfo)
        .also { cachedWebSubscription = it }

}
