/*
 * Shared helpers for screen tests: seeding settings and launching MainActivity until Home shows,
 * opening any screen as root, reading the current screen, switching Home's tabs, and registering
 * apps with Robolectric's package manager. launchHome or openScreen creates the activity that
 * screen and openTab then inspect. Every navigation step is followed by virtual looper time, so
 * the fragment is in place before it is read.
 */
package com.evnoza.blocker.phone.security.presentation.screen.home

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.data.source.settings.SettingsRepository
import com.evnoza.blocker.phone.security.describeScreen
import com.evnoza.blocker.phone.security.koinGet
import com.evnoza.blocker.phone.security.presentation.MainActivity
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.runMainLooper
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts MainActivity for a returning user in demo mode that has not expired (the state the
 * paywall's close leaves), so Splash routes to Home.
 */
fun launchHome(): MainActivity {
    // Settings are written before the activity is built, because Splash routes based on them when
    // it starts.
    runBlocking {
        with(koinGet<SettingsRepository>()) {
            setPrivacyAccepted(true)
            setFirstTimeLaunch()
            setUseModeType(UseModeType.Demo)
            // An expiry three days ahead keeps demo mode active for the whole test.
            setDemoModeExpiredIn(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)))
        }
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Splash gets eight seconds of looper time to reach Home, more than the other helpers wait.
    runMainLooper(Duration.ofSeconds(8))
    // If routing ended elsewhere, the failure message describes the screen that is shown.
    check(activity.screen() is HomeFragment) { describeScreen(activity) }
    return activity
}

/** Starts MainActivity and makes the screen the root of its navigation, as the app's router does. */
fun openScreen(screen: FragmentScreen): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Routing happens after setup, once the activity and its container exist.
    koinGet<AppRouter>().newRootScreen(screen)
    runMainLooper(Duration.ofSeconds(1))
    return activity
}

/**
 * Returns the fragment in the activity's container, or null if there is none; the tests treat it
 * as the current screen.
 */
fun FragmentActivity.screen() = supportFragmentManager.findFragmentById(R.id.vg_container)

/** Taps a tab of Home's bottom bar and returns the tab's fragment. */
fun MainActivity.openTab(itemId: Int): Fragment {
    // Throws ClassCastException if Home is not the current screen.
    val home = screen() as HomeFragment
    home.requireView().findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = itemId
    runMainLooper(Duration.ofSeconds(1))
    // Only the selected tab's fragment is visible; single fails if none or more than one is.
    return home.childFragmentManager.fragments.single { it.isVisible }
}

fun installApp(pkg: String, label: String, icon: Boolean = true) {
    val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packageManager.installPackage(PackageInfo().apply {
        packageName = pkg
        // nonLocalizedLabel sets the label text directly, so no string resource is needed.
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    // With icon false the app is installed without an icon. AppsBlockedViewModelTest relies on
    // this to leave it out of the list.
    if (icon) packageManager.setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
}
