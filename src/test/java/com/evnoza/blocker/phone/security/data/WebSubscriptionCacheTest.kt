/*
 * Checks that the web-subscription repository remembers the result of its latest lookup for
 * GetCachedWebSubscriptionUseCase. A fake data source returns the trial subscription only for one
 * email.
 */
package com.evnoza.blocker.phone.security.data

import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.entity.remote.DebugInfo
import com.evnoza.blocker.phone.security.data.source.websubscription.RealWebSubscriptionRepository
import com.evnoza.blocker.phone.security.data.source.websubscription.WebSubscriptionDataSource
import com.evnoza.blocker.phone.security.domain.web_subscription.GetCachedWebSubscriptionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WebSubscriptionCacheTest {

    @Test
    fun lastLookedUpSubscriptionIsCachedForTheTrialHint() = runBlocking {
        val trial = WebSubscription(true, WebSubscription.Status.Trial, true, "2030-01-31")
        val repository = RealWebSubscriptionRepository(object : WebSubscriptionDataSource {
            override suspend fun getWebSubscription(
                email: String?, installGuid: String?, appGuid: String?, debugInfo: DebugInfo?
            ) = trial.takeIf { email == "user@mail.example" }
        })
        val cached = GetCachedWebSubscriptionUseCase(repository)
        // Nothing has been looked up yet, so the cache is empty.
        assertNull(cached.execute())

        repository.getWebSubscription("user@mail.example", "", "app")
        assertEquals(trial, cached.execute())

        // A lookup that finds nothing replaces the cached trial. The cache holds the latest
        // result, not the last non-null one.
        repository.getWebSubscription("other@mail.example", "", "app")
        assertNull(cached.execute())
    }
}
