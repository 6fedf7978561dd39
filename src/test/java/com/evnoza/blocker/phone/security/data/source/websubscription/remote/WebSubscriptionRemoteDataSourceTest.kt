/*
 * Tests WebSubscriptionRemoteDataSource wired like the app against a local backend that serves
 * /websub/check. dataSource writes the production and dev endpoints into a remote-config file,
 * fetches them into a ConfigManager, and builds a standalone Koin from networkModule plus Gson and
 * settings. The settings environment decides which endpoint is asked. Each test points the other
 * endpoint at localhost port 1, so only one route can reach the backend.
 */
package com.evnoza.blocker.phone.security.data.source.websubscription.remote

import android.app.Application
import android.content.Context
import backend.LocalBackend
import backend.WebSubscriptionHandler
import com.evnoza.blocker.phone.security.common.configManager
import com.evnoza.blocker.phone.security.data.entity.WebSubscription
import com.evnoza.blocker.phone.security.data.source.settings.RealSettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.data.source.settings.local.SettingsLocalDataSource
import com.evnoza.blocker.phone.security.di.networkModule
import com.evnoza.blocker.phone.security.domain.entity.Environment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSubscriptionRemoteDataSourceTest {

    @get:Rule
    val files = TemporaryFolder()

    private val backend = LocalBackend().register("/websub/check", WebSubscriptionHandler()).start()

    /**
     * This one repository goes both to the data source and into the Koin module, so an environment
     * set here is the one the data source reads.
     */
    private val settings: SettingsRepository = RealSettingsRepository(
        SettingsLocalDataSource(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE))
    )

    @After
    fun stop() {
        backend.stop()
        // Stops a served config file from reaching later tests.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** The data source as the app wires it, its endpoints fetched from remote config. */
    private fun dataSource(endpoint: String, devEndpoint: String): WebSubscriptionRemoteDataSource {
        // dataSource runs at most once per test, because newFile fails on an existing name.
        val file = files.newFile("remote_config.json")
        file.writeText("""{"websub_checking_endpoint": "$endpoint", "websub_checking_endpoint_dev": "$devEndpoint"}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        val config = configManager().apply { runBlocking { fetch() } }
        // koinApplication builds a standalone Koin without touching the global context, so nothing
        // needs stopping.
        val koin = koinApplication {
            modules(networkModule, module {
                single<Gson> { GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create() }
                single { settings }
            })
        }.koin
        // koin.get() resolves the type of the constructor's first parameter from the modules
        // above.
        return WebSubscriptionRemoteDataSource(koin.get(), config, settings)
    }

    private fun WebSubscriptionRemoteDataSource.check(email: String) =
        runBlocking { getWebSubscription(email, "install-guid", Environment.Production.appGuid) }

    @Test
    fun findsAnActiveSubscriptionAndMapsExpiredAndUnknownEmails() {
        // Production asks the backend, while dev points at port 1, where no server is expected.
        val source = dataSource("${backend.url}/websub/check", "http://localhost:1/websub/check")

        assertEquals(WebSubscription(true, WebSubscription.Status.Active, false, "2030-03-01"), source.check("active@example.com"))
        val expired = source.check("expired@example.com")!!
        assertEquals(false, expired.active)
        assertEquals(WebSubscription.Status.Expired, expired.status)
        // An email the backend does not know maps to null, not to an inactive subscription.
        assertNull(source.check("nobody@example.com"))
    }

    @Test
    fun theDevelopmentEnvironmentAsksTheDevEndpoint() {
        // The environment is set before the data source is built, and here the endpoints swap
        // roles.
        runBlocking { settings.setEnvironment(Environment.Development) }
        val source = dataSource("http://localhost:1/websub/check", "${backend.url}/websub/check")

        assertEquals(WebSubscription.Status.Canceled, source.check("canceled@example.com")?.status)
    }
}
