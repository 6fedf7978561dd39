/*
 * Checks ConfigManager's typed getters against the bundled defaults. It also checks that a fetched
 * audience split beats plain fetched values. serve writes a JSON file and names it in a system
 * property, and the tests read it through fetch(). The property is cleared after each test, so
 * later tests see only the defaults.
 */
package com.evnoza.blocker.phone.security.common

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigManagerTest {

    @get:Rule
    val files = TemporaryFolder()

    @After
    fun forgetFetchedValues() {
        // Without this, a file served in one test would feed the next test's fetch.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun serve(json: String) {
        // TemporaryFolder.newFile fails on an existing name, so each test serves at most once.
        val file = files.newFile("remote_config.json").apply { writeText(json) }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @Test
    fun readsTheDefaultsByType() {
        val config = configManager()

        // Nothing is served here, so each value comes from remote_config_defaults, read as its
        // requested type.
        assertEquals("premium_month", config.getString("month_id"))
        assertEquals(true, config.getBoolean("rate_request"))
        assertEquals(3_600_000L, config.getLong("websub_checking_interval"))
        assertEquals("https://prod-tracking.example/websub/check", config.getValue("websub_checking_endpoint"))
    }

    @Test
    fun theAudienceSplitOverridesFetchedValues() = runBlocking {
        // The plain values are strings ("false", "1000"). The split_b value is itself a JSON
        // object string holding typed values.
        serve("""{"one_sub_mode": "false", "test_time": "1000", "split_b": "{\"one_sub_mode\": true, \"test_time\": 5000, \"rate\": 2}"}""")

        // Without an audience, the fetched strings are converted: "false" becomes false and "1000"
        // becomes 1000L.
        val withoutAudience = configManager().apply { fetch() }
        assertEquals(false, withoutAudience.getBoolean("one_sub_mode"))
        assertEquals(1000L, withoutAudience.getLong("test_time"))

        // The audience "split_b" names the fetched key whose JSON overrides the plain values:
        // one_sub_mode becomes true and test_time becomes 5000.
        val config = configManager(AudienceTracker(audience = "split_b")).apply { fetch() }
        assertEquals(true, config.getBoolean("one_sub_mode"))
        assertEquals(5000L, config.getLong("test_time"))
        // A whole number in the split is read as a Long, and getDouble converts it.
        assertEquals(2.0, config.getDouble("rate"), 0.0)
        // A key that is in neither the split nor the served file falls back to the default.
        assertEquals("premium_year", config.getString("year_id"))
    }
}
