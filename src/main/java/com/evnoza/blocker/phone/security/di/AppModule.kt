/*
 * Sets up the Koin module that builds app-wide singletons: a shared main-thread coroutine scope,
 * JSON parsing, settings storage, billing, in-app review, analytics and remote config. Each
 * `single` is built once, the first time it is requested, and is then reused. Several definitions
 * need the Android context, so Koin must be started with one before they are resolved.
 */
package com.evnoza.blocker.phone.security.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.redmadrobot.mapmemory.MapMemory
import com.evnoza.blocker.phone.security.App
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.analystics.AppAnalytics
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.tracker.TrackerImpl
import com.evnoza.blocker.phone.security.data.billing.BillingClientWrapper
import com.evnoza.blocker.phone.security.presentation.review.ReviewManager
import com.evnoza.blocker.phone.security.presentation.review.ReviewManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

/**
 * TrackerImpl looks up the shared scope by this qualifier name.
 */
const val TAG_APP_SCOPE = "APP_SCOPE"

val appModule = module {

    single<CoroutineScope>(named(TAG_APP_SCOPE)) {
        // SupervisorJob keeps one failing child coroutine from cancelling the scope or its sibling
        // coroutines, and work starts on the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    single {
        // The second argument must be looked up by the qualifier, because a plain `get()` for
        // CoroutineScope would not match this named definition.
        TrackerImpl(get(), get(named(TAG_APP_SCOPE)), get())
    } bind Tracker::class

    single<Gson> {
        // Untyped numbers become Long when they are whole and Double otherwise, so 5 parses as 5L
        // and 5.5 as 5.5.
        GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    }

    single {
        ConfigManager(get(), get(), get())
    }

    single<PackageManager> { get<Context>().packageManager }

    single<Resources> { androidContext().resources }

    single<SharedPreferences> {
        // Every class that injects this gets the same private "settings" file.
        get<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    single { BillingClientWrapper(androidContext()) }

    single { LocalBroadcastManager.getInstance(androidContext()) }

    single { MapMemory() }

    single<ReviewManager> {
        val reviewManager = ReviewManagerFactory.create(androidContext())
        ReviewManagerImpl(reviewManager, get())
    }

    single<Analytics> {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(get())

        // The app's Analytics holds a list with one Firebase backend; the full name avoids a clash
        // with the imported FirebaseAnalytics.
        AppAnalytics(
            listOf(
                com.evnoza.blocker.phone.security.common.analystics.FirebaseAnalytics(firebaseAnalytics)
            )
        )
    }

    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // The minimum fetch interval is 10 seconds in debug builds and 1800 seconds (30
                // minutes) otherwise.
                minimumFetchIntervalInSeconds =
                    if (App.isDebug()) 10 else TimeUnit.MINUTES.toSeconds(30)
            })

            // Both setters are asynchronous and their tasks are not awaited, so the instance may
            // be returned before the settings or defaults take effect.
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
}
