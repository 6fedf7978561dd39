/*
 * Factory functions that build Cicerone screen descriptions for AppRouter. Each FragmentScreen
 * holds a lambda that runs only when the navigator carries out the command, so calling a factory
 * does not create a fragment by itself. Arguments go as they are to each fragment's newInstance.
 * notificationsSettings is the one ActivityScreen, which starts a system settings Intent. The
 * nested Debug object groups the debug menu screens.
 */
package com.evnoza.blocker.phone.security.presentation

import android.content.Intent
import android.provider.Settings
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.AppsBlockedFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.DebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.config.ConfigDebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.environment.EnvironmentDebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.debug.locale.LocaleDebugMenuFragment
import com.evnoza.blocker.phone.security.presentation.screen.hidden_notification.HiddenNotificationFragment
import com.evnoza.blocker.phone.security.presentation.screen.home.HomeFragment
import com.evnoza.blocker.phone.security.presentation.screen.notification.access.NotificationAccessFragment
import com.evnoza.blocker.phone.security.presentation.screen.notification.history.NotificationHistoryFragment
import com.evnoza.blocker.phone.security.presentation.screen.onboarding.OnboardingSimpleFragment
import com.evnoza.blocker.phone.security.presentation.screen.permissions.PermissionsFragment
import com.evnoza.blocker.phone.security.presentation.screen.privacy.PrivacyFragment
import com.evnoza.blocker.phone.security.presentation.screen.purchase.PurchaseFragment
import com.evnoza.blocker.phone.security.presentation.screen.scan_remove.ScanRemoveFragment
import com.evnoza.blocker.phone.security.presentation.screen.scan_result.ScanResultFragment
import com.evnoza.blocker.phone.security.presentation.screen.scanning.ScanningFragment
import com.evnoza.blocker.phone.security.presentation.screen.splash.SplashFragment
import com.evnoza.blocker.phone.security.presentation.screen.trust_information.TrustInformationFragment
import com.evnoza.blocker.phone.security.presentation.screen.web_purchase.WebPurchaseFragment
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The app's screens for AppRouter. nextScreen values ("onboarding", "dashboard",
 * "web-subscription") name where a screen goes when it is done.
 */
object Screens {

    /**
     * Each call returns a new screen description, and the SplashFragment is built only when a
     * navigation command using it is executed.
     */
    fun splash() = FragmentScreen { SplashFragment() }

    /**
     * nextScreen may be null and is handed unchanged to PrivacyFragment.newInstance, which owns
     * its meaning.
     */
    fun privacy(nextScreen: String?) = FragmentScreen { PrivacyFragment.newInstance(nextScreen) }

    /**
     * The null default lets callers open onboarding without naming where it leads afterwards.
     */
    fun onboarding(nextScreen: String? = null) =
        FragmentScreen { OnboardingSimpleFragment.newInstance(nextScreen) }

    fun home() = FragmentScreen { HomeFragment() }

    /**
     * autoVerify checks the e-mail from the install referrer at once; after a verified
     * subscription "dashboard" opens home and any other nextScreen goes back.
     */
    fun webSubscription(autoVerify: Boolean = false, nextScreen: String? = null) =
        FragmentScreen { WebPurchaseFragment.newInstance(autoVerify, nextScreen) }

    fun purchase() = FragmentScreen { PurchaseFragment() }

    fun notificationAccess() = FragmentScreen { NotificationAccessFragment() }

    /**
     * This is an ActivityScreen rather than a fragment, so the navigator starts the system
     * notification-listener settings through an Intent instead of placing anything in the app's
     * fragment container.
     */
    fun notificationsSettings() =
        ActivityScreen { Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS) }

    /**
     * The type is passed on to the fragment; MainViewModel opens this screen with
     * NotificationType.Web, either pushed on the stack or chained after home as a new root.
     */
    fun notificationHistory(type: NotificationType) =
        FragmentScreen { NotificationHistoryFragment.newInstance(type) }

    fun appsBlocked(fromHistory: Boolean) =
        FragmentScreen { AppsBlockedFragment.newInstance(fromHistory) }

    fun permissions() = FragmentScreen { PermissionsFragment() }

    fun hideOngoingNotifications() = FragmentScreen { HiddenNotificationFragment() }

    fun scanAgreement() = FragmentScreen { TrustInformationFragment() }

    fun scanning() = FragmentScreen { ScanningFragment() }

    /**
     * Both counts reach the fragment as given. Nothing here checks that they are non-negative or
     * that deletedAppsCount does not exceed riskyAppsCount.
     */
    fun scanResult(riskyAppsCount: Int, deletedAppsCount: Int) =
        FragmentScreen { ScanResultFragment.newInstance(riskyAppsCount, deletedAppsCount) }

    fun scanRemove() = FragmentScreen { ScanRemoveFragment() }

    /**
     * Debug screens are kept in a nested object, so callers write Screens.Debug.menu() and so on,
     * apart from the user flow above.
     */
    object Debug {
        fun menu() = FragmentScreen { DebugMenuFragment() }

        fun environment() = FragmentScreen { EnvironmentDebugMenuFragment() }

        fun locale() = FragmentScreen { LocaleDebugMenuFragment() }

        fun config() = FragmentScreen { ConfigDebugMenuFragment() }
    }
}
