/*
 * Exercises the tracker's install, alive and purchase managers against a local MockWebServer. The
 * config uses the stub backend, whose URL points at that server, and a fixed ANDROID_ID serves as
 * the device id. The managers send their requests in the background after construction or after a
 * registration call. The tests wait for a request on the expected path, check its header or JSON
 * body, then poll preferences or listener data until the manager has stored the response. Other
 * tests check the organic-install rule on sample referrer strings, check that a devtracking
 * referrer moves the config to the dev backend, and open the debugger activity's tabs.
 */
package com.fenlavik.tracker

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.fenlavik.tracker.alive.AliveManager
import com.fenlavik.tracker.analytic.AnalyticRepoImpl
import com.fenlavik.tracker.debugger.TrDebuggerActivity
import com.fenlavik.tracker.install.InstallManager
import com.fenlavik.tracker.purchase.PurchaseInfo
import com.fenlavik.tracker.purchase.PurchaseManager
import com.fenlavik.tracker.purchase.PurchaseType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FenlavikTrackerTest {

    /**
     * A fresh server for each test instance, started in setUp and shut down after each test.
     */
    private val server = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file that is passed to the managers, so tests can seed their stored
     * state and read back what they saved.
     */
    private val pref get() = app.getSharedPreferences("com.fenlavik.tracker", Context.MODE_PRIVATE)
    private lateinit var sdkConfig: SdkConfig

    @Before
    fun setUp() {
        server.start()
        // The stub URL ends in /tracker/, so the managers' requests arrive at paths such as
        // /tracker/install and /tracker/alive.
        sdkConfig = SdkConfig("app-1", "prod.example", BackendType.MODE_STUB, null, stubUrl = server.url("/tracker/").toString())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Seeds the cached Play referrer JSON under the key googlePlay, which the install request then
     * carries. commit writes synchronously, so the value is in place before a manager is built.
     */
    private fun cacheReferrer(referrer: String) {
        pref.edit().putString(
            "googlePlay",
            """{"referrer":"$referrer","referrer_click_time":1000,"install_begin_time":2000}"""
        ).commit()
    }

    /**
     * Polls every 50 ms for at most 15 s, then asserts once more, so a timeout fails on the
     * check's final value.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(check())
    }

    /**
     * Skips requests to other paths, such as an install request sent before an alive one. Each
     * wait lasts at most 15 s; a timeout returns null and fails on the !!.
     */
    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest(15, TimeUnit.SECONDS)!!
            if (request.path == path) return request
        }
    }

    /**
     * The install response carries guid guid-1, source 3, campaign 7 and audience b; the tests
     * expect these values back in preferences, in listener data and in the alive body.
     */
    private val installResponse =
        """{"success":true,"install_guid":"guid-1","source_id":3,"campaign_id":7,"audience":"b"}"""

    @Test
    fun installRegistrationStoresGuidAndCampaign() {
        cacheReferrer("utm_source=google-play&utm_medium=organic")
        server.enqueue(MockResponse().setBody(installResponse))
        var listenerData: TrackerData? = null

        // The listener stores a copy, which keeps the values exactly as they were when it was
        // called.
        InstallManager(app, pref, moshi, sdkConfig, NetManager(sdkConfig), AnalyticRepoImpl()) { listenerData = it.copy() }

        val install = takeRequest("/tracker/install")
        assertEquals("device-1", install.getHeader("device-id"))
        // The cached referrer JSON is sent in the request body under google_play.
        assertTrue(install.body.readUtf8().contains(""""google_play":{"referrer":"utm_source=google-play"""))
        waitUntil { listenerData?.installGuid == "guid-1" }
        assertEquals(7, listenerData?.campaignId)
        assertEquals("guid-1", pref.getString("installGuid", null))
        assertEquals(7, pref.getInt("campaignId", -1))
        assertEquals("b", pref.getString("audience", null))
    }

    @Test
    fun laterLaunchWithAKnownCampaignSendsAlive() {
        cacheReferrer("utm_source=google-play&utm_medium=organic")
        // A stored install guid, source and campaign are what make this launch a later one.
        pref.edit().putString("installGuid", "guid-1").putInt("sourceId", 3).putInt("campaignId", 7).commit()
        // A dispatcher answers every request, so however many install or other requests come
        // before the alive one, each gets a response.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path == "/tracker/install") installResponse else """{"success":true}"""
            )
        }
        val netManager = NetManager(sdkConfig)
        val installManager = InstallManager(app, pref, moshi, sdkConfig, netManager, AnalyticRepoImpl()) {}

        // Shares the install manager's app info and network manager.
        val aliveManager = AliveManager(pref, installManager.appInfo, sdkConfig, installManager, netManager, AnalyticRepoImpl())

        val alive = takeRequest("/tracker/alive")
        // The alive body joins the config's app guid with the stored install guid, source id and
        // campaign id.
        assertTrue(alive.body.readUtf8().contains(""""app_guid":"app-1","install_guid":"guid-1","source_id":3,"campaign_id":7"""))
        waitUntil { pref.getLong("aliveSentTime", -1) > 0 }
        assertEquals(pref.getLong("aliveSentTime", -1), aliveManager.aliveSentTime)
    }

    @Test
    fun purchaseQueueResendsAfterAFailure() {
        // The first purchase request gets a 500 and the second succeeds, so two requests for the
        // same order show that the queue resent after the failure.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        val manager = PurchaseManager(
            pref, moshi, sdkConfig, TrackerData(installGuid = "guid-1"), NetManager(sdkConfig), AnalyticRepoImpl()
        )

        manager.registerPurchase(
            PurchaseInfo(PurchaseType.SUBSCRIPTION, "order-1", "month", 1L, 1, "token-1", true, true)
        )

        // Checked right after registering: the queue has already been saved to preferences.
        assertTrue(pref.getString("purchases", null)!!.contains("order-1"))
        repeat(2) {
            assertTrue(takeRequest("/tracker/purchase").body.readUtf8().contains(""""order_id":"order-1""""))
        }
        waitUntil { manager.purchaseInfoList.isEmpty() }
        // After the successful send, the queue is empty in memory and saved as an empty JSON
        // array.
        assertEquals("[]", pref.getString("purchases", null))
    }

    @Test
    fun referrerDecidesOrganicInstall() {
        // A null referrer counts as organic, as do google-play with medium organic and not set in
        // both fields. A paid medium, or a source other than google-play even with medium organic,
        // is not organic.
        assertTrue(FenlavikTracker.isOrganicInstall(null))
        assertTrue(FenlavikTracker.isOrganicInstall("utm_source=google-play&utm_medium=organic"))
        assertTrue(FenlavikTracker.isOrganicInstall("utm_source=not%20set&utm_medium=not%20set"))
        assertFalse(FenlavikTracker.isOrganicInstall("utm_source=google&utm_medium=cpc"))
        assertFalse(FenlavikTracker.isOrganicInstall("utm_source=facebook&utm_medium=organic"))
    }

    @Test
    fun devtrackingReferrerSwitchesToTheDevBackend() {
        cacheReferrer("utm_source=partner&devtracking=true")
        // Starting from prod makes the switch to dev visible as a change made by the install
        // manager.
        sdkConfig.backendType = BackendType.MODE_PROD

        InstallManager(app, pref, moshi, sdkConfig, NetManager(sdkConfig), AnalyticRepoImpl()) {}

        waitUntil { sdkConfig.backendType == BackendType.MODE_DEV }
    }

    @Test
    fun debuggerShowsItsFourTabs() {
        // FenlavikTracker is one object per process: whichever test or start comes first sets it up
        FenlavikTracker.initialize(app, SdkConfig("app-1", "prod-tracking.example", BackendType.MODE_PROD, null))
        // setup brings the activity to resumed, and idling runs the posted UI work that fills in
        // the info text.
        val activity = Robolectric.buildActivity(TrDebuggerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Version: 1.5.9 (44)", activity.findViewById<TextView>(R.id.tv_generalInfo)!!.text.toString())

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bnv_navigation)!!
        // Selecting each tab swaps the shown screen; idling lets that transaction finish before
        // looking for a view that belongs to the tab.
        for ((tab, view) in listOf(R.id.trLogFragment to R.id.tv_log, R.id.trStatFragment to R.id.tv_stat,
            R.id.trTestFragment to R.id.btn_sendInstall)) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(activity.findViewById(view))
        }
    }
}
