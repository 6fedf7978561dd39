/*
 * Runs BillingClientWrapper under Robolectric. It records every listener callback into two lists,
 * one for successes and one for failures. The plans come from the subscription ids in the config
 * defaults. TestPurchases holds purchases that a test creates and is cleared after each test. The
 * tests cover loading plans, a billing flow that ends in a cancel, and a test-made purchase being
 * delivered and acknowledged.
 */
package com.evnoza.blocker.phone.security.data.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestPurchases
import com.evnoza.blocker.phone.security.common.configManager
import com.evnoza.blocker.phone.security.common.getSubIds
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingClientWrapperTest {

    /**
     * JUnit builds a new instance for each test, so the wrapper and both lists start empty every
     * time.
     */
    private val wrapper = BillingClientWrapper(RuntimeEnvironment.getApplication())
    private val successes = mutableListOf<Purchase?>()
    private val failures = mutableListOf<BillingError>()

    /**
     * The listener is set before any test runs, so every callback lands in successes or failures.
     */
    init {
        wrapper.listener = object : BillingClientWrapper.OnPurchaseListener {
            override fun onPurchaseSuccess(purchase: Purchase?) {
                successes += purchase
            }

            override fun onPurchaseFailure(error: BillingError) {
                failures += error
            }
        }
    }

    @After
    fun forgetPurchases() = TestPurchases.clear()

    private fun plans() = runBlocking {
        // The ids come from ConfigManager's defaults. The tests expect premium_month and then
        // premium_year.
        wrapper.getProducts(getSubIds(configManager()).toTypedArray(), BillingClient.ProductType.SUBS)
    }

    @Test
    fun loadsBothPlansAndFindsNoPurchase() {
        assertEquals(listOf("premium_month", "premium_year"), plans().map { it.productId })
        assertEquals(emptyList<Purchase>(), runBlocking { wrapper.getPurchases() })
    }

    @Test
    fun aBillingFlowEndsWithoutAPurchase() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        runBlocking { wrapper.purchase(activity, plans().first()) }
        // Lets callbacks queued on the main looper run before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Purchase?>(), successes)
        // The flow reports exactly one failure, USER_CANCELED, and no success.
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), failures.map { it.code })
        assertEquals(emptyList<Purchase>(), runBlocking { wrapper.getPurchases() })
    }

    @Test
    fun aPurchaseThatATestMakesIsAcknowledgedAndReported() {
        // The plans are loaded before the purchase is added, and their result is not used.
        plans()
        val purchase = TestPurchases.add("premium_year")
        shadowOf(Looper.getMainLooper()).idle()

        // The success list holds this one purchase, matched by its token.
        assertEquals(listOf(purchase.purchaseToken), successes.map { it?.purchaseToken })
        val owned = runBlocking { wrapper.getPurchases() }.single()
        assertEquals(listOf("premium_year"), owned.products)
        // The wrapper has acknowledged the purchase by the time it is owned.
        assertTrue(owned.isAcknowledged)
    }
}
