package com.fenlavik.tracker

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.fenlavik.tracker.analytic.AnalyticRepoImpl
import com.fenlavik.tracker.install.InstallManager
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseManager
import com.fenlavik.tracker.purchase.PurchaseType
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenlavikTrackerTest {

    private val server = MockWebServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private val pref get() = app.getSharedPreferences("com.fenlavik.tracker", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server.start()
        System.setProperty(NetManager.STUB_URL_PROPERTY, server.url("/tracker/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun cacheReferrer(referrer: String) {
        pref.edit().putString(
            "googlePlay",
            """{"referrer":"$referrer","referrer_click_time":1000,"install_begin_time":2000}"""
        ).commit()
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(check())
    }

    @Test
    fun installRegistrationStoresGuidAndCampaignThenSendsAlive() {
        cacheReferrer("utm_source=google-play&utm_medium=organic")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        server.enqueue(MockResponse().setBody(
            """{"success":true,"install_guid":"guid-1","source_id":3,"campaign_id":7,"audience":"b"}"""
        ))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        FenlavikTracker.initialize(app, SdkConfig("app-1", "prod.example", BackendType.MODE_STUB, null))

        val install = server.takeRequest(15, TimeUnit.SECONDS)!!
        assertEquals("/tracker/install", install.path)
        assertEquals("device-1", install.getHeader("device-id"))
        assertTrue(install.body.readUtf8().contains(""""google_play":{"referrer":"utm_source=google-play"""))
        waitUntil { FenlavikTracker.listenTrackerData().value?.installGuid == "guid-1" }
        assertEquals("guid-1", pref.getString("installGuid", null))
        assertEquals(7, pref.getInt("campaignId", -1))
        assertEquals("b", pref.getString("audience", null))

        // A known campaign starts the alive ping for this install
        val alive = server.takeRequest(15, TimeUnit.SECONDS)!!
        assertEquals("/tracker/alive", alive.path)
        assertTrue(alive.body.readUtf8().contains(""""install_guid":"guid-1","source_id":3,"campaign_id":7"""))
    }

    @Test
    fun purchaseQueueResendsAfterAFailure() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        val sdkConfig = SdkConfig("app-1", "prod.example", BackendType.MODE_STUB, null)
        val manager = PurchaseManager(
            pref, Moshi.Builder().build(), sdkConfig, TrackerData(installGuid = "guid-1"),
            NetManager(sdkConfig), AnalyticRepoImpl()
        )

        manager.registerPurchase(
            PurchaseInfo(PurchaseType.SUBSCRIPTION, "order-1", "month", 1L, 1, "token-1", true, true)
        )

        assertTrue(pref.getString("purchases", null)!!.contains("order-1"))
        repeat(2) {
            val request = server.takeRequest(15, TimeUnit.SECONDS)!!
            assertEquals("/tracker/purchase", request.path)
            assertTrue(request.body.readUtf8().contains(""""order_id":"order-1""""))
        }
        waitUntil { manager.purchaseInfoList.isEmpty() }
        assertEquals("[]", pref.getString("purchases", null))
    }

    @Test
    fun referrerDecidesOrganicInstall() {
        assertTrue(FenlavikTracker.isOrganicInstall(null))
        assertTrue(FenlavikTracker.isOrganicInstall("utm_source=google-play&utm_medium=organic"))
        assertTrue(FenlavikTracker.isOrganicInstall("utm_source=not%20set&utm_medium=not%20set"))
        assertFalse(FenlavikTracker.isOrganicInstall("utm_source=google&utm_medium=cpc"))
        assertFalse(FenlavikTracker.isOrganicInstall("utm_source=facebook&utm_medium=organic"))
    }

    @Test
    fun devtrackingReferrerSwitchesToTheDevBackend() {
        cacheReferrer("utm_source=partner&devtracking=true")
        val sdkConfig = SdkConfig("app-1", "prod.example", BackendType.MODE_PROD, null)

        InstallManager(app, pref, Moshi.Builder().build(), sdkConfig, NetManager(sdkConfig), AnalyticRepoImpl()) {}

        waitUntil { sdkConfig.backendType == BackendType.MODE_DEV }
    }
}
