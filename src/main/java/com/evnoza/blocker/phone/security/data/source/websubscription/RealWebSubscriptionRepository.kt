package com.evnoza.blocker.phone.security.data.source.websubscription

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo

class RealWebSubscriptionRepository(private val remote: WebSubscriptionDataSource) :
    WebSubscriptionRepository {
    /**
     * Nothing in this class assigns it, so it stays null here; getWebSubscription does not update
     * it.
     */
    override var cachedWebSubscription: WebSubscription? = null
        private set

    /**
     * Every call goes to the remote source with nothing cached.
     */
    override suspend fun getWebSubscription(
        email: String?, installGuid: String?, appGuid: String?, debugInfo: DebugInfo?
    ): WebSubscription = remote
        .getWebSubscription(email, installGuid, appGuid, debugInfo)

}
