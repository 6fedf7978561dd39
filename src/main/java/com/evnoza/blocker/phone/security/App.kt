/*
 * Sets up process-wide state when the app starts: it forces the light theme, starts the Koin
 * dependency graph from seven modules, initializes ThreeTen, and plants a Timber debug tree only
 * when isDebug is true. One-time work, the preferences migration and the notification channel, is
 * gated to the process whose name equals the package name, so any other process that creates App
 * skips it. The tracker is resolved through Koin, so startKoin must run before the tracker's first
 * use at the end of onCreate.
 */
package com.evnoza.blocker.phone.security

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.jakewharton.threetenabp.AndroidThreeTen
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.data.preferences.PreferencesMigrationHelper
import com.evnoza.blocker.phone.security.di.TAG_APP_SCOPE
import com.evnoza.blocker.phone.security.di.appModule
import com.evnoza.blocker.phone.security.di.dataSourceModule
import com.evnoza.blocker.phone.security.di.dbModule
import com.evnoza.blocker.phone.security.di.navigationModule
import com.evnoza.blocker.phone.security.di.networkModule
import com.evnoza.blocker.phone.security.di.useCaseModule
import com.evnoza.blocker.phone.security.di.viewModelModule
import com.evnoza.blocker.phone.security.presentation.helper.language.LocaleHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import timber.log.Timber

class App : Application() {

    companion object {
        var isDebugMenuActivated: Boolean = false

        /**
         * Matches this process's pid against the running app processes. It returns null if the
         * ActivityManager is unavailable or no entry matches, and doOnMainProcess treats null as
         * not the main process.
         */
        fun Context.getProcessName(): String? {
            val pid = android.os.Process.myPid()
            val manager = ContextCompat.getSystemService(
                this,
                ActivityManager::class.java
            )
            val processes = manager?.runningAppProcesses ?: return null
            for (process in processes) {
                if (process.pid == pid) return process.processName
            }
            return null
        }

        /**
         * Hard-coded to false, so Koin logging stays at NONE and no Timber tree is planted.
         */
        fun isDebug(): Boolean = false
    }
    /**
     * The delegate is lazy, so resolution happens at first access and depends on Koin already
     * being started.
     */
    private val tracker: Tracker by inject()

    override fun onCreate() {
        super.onCreate()

        // Overrides the system dark setting for every activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Must come before any get() or the tracker access below, since those lookups need a
        // started Koin context.
        startKoin {
            androidContext(this@App)
            printLogger(if (isDebug()) Level.DEBUG else Level.NONE)
            modules(
                listOf(
                    appModule,
                    networkModule,
                    useCaseModule,
                    dbModule,
                    dataSourceModule,
                    navigationModule,
                    viewModelModule
                )
            )
        }

        AndroidThreeTen.init(this)

        if (isDebug()) {
            Timber.plant(Timber.DebugTree())
        }
        // Keeps the migration and channel creation from repeating in secondary processes.
        doOnMainProcess {
            doPreferencesMigration()
            // Notification channels only exist from API 26, matching the @RequiresApi on
            // createNotificationChannel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
        }

        tracker.initialize(this)
    }

    /**
     * Runs before onCreate, so the wrapped context is already in place when Koin receives
     * this@App.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    private fun doOnMainProcess(block: () -> Unit) {
        if (this.getProcessName() == packageName) {
            block()
        }
    }

    private fun doPreferencesMigration() {
        val preferences = get<SharedPreferences>()
        val appScope = get<CoroutineScope>(named(TAG_APP_SCOPE))
        // Runs on IO in the app scope, and onCreate does not wait for it. Code that reads
        // preferences early may therefore see values from before the migration.
        appScope.launch(Dispatchers.IO) {
            PreferencesMigrationHelper.migrate(preferences)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // Notifications posted to this channel must use the same id. Low importance together with
        // setSound(null, null) keeps them silent.
        val channel = NotificationChannel(
            "true_blocker",
            "True Blocker Service",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            lightColor = Color.GREEN
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setSound(null, null)
        }
        val notificationManager =
            ContextCompat.getSystemService(
                this,
                NotificationManager::class.java
            )
        // If the NotificationManager is unavailable, no channel is created and no error is
        // reported.
        notificationManager?.createNotificationChannel(channel)
    }
}
