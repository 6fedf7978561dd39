/*
 * Returns the repository's cachedWebSubscription property as it is, passing null to the caller
 * when it holds no subscription.
 */
package com.evnoza.blocker.phone.security.domain.web_subscription

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionRepository

class GetCachedWebSubscriptionUseCase(
    private val subscriptionRepository: WebSubscriptionRepository,
) {
    fun execute(): WebSubscription? {
        return subscriptionRepository.cachedWebSubscription
    }
}
