/*
 * Hosts the app's single fragment container and drives it with Cicerone navigation. On a fresh
 * launch, onCreate picks the first screen: an intent carrying one of two known actions is passed
 * to the view model, and any other launch shows the splash screen. The navigator is attached in
 * onResumeFragments and removed in onPause, so router commands are applied to fragments only while
 * the activity is resumed. Each creation also broadcasts a notification refresh, starts
 * NotificationService, switches to edge-to-edge drawing and pads the root view for the bottom
 * system bars and keyboard.
 */
package com.evnoza.blocker.phone.security.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.TrackerInit
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.doOnApplyWindowInsets
import com.evnoza.blocker.phone.security.common.hideKeyboard
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.common.updatePadding
import com.evnoza.blocker.phone.security.databinding.ActivityMainBinding
import com.evnoza.blocker.phone.security.presentation.base.OnBackPressedCatcher
import com.evnoza.blocker.phone.security.presentation.helper.language.LocaleHelper
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.service.NotificationService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : AppCompatActivity(R.layout.activity_main), TrackerInit {

    private val viewModel: MainViewModel by viewModel()

    private val navigatorHolder: NavigatorHolder by inject()
    private val router: AppRouter by inject()
    private val broadcastManager: LocalBroadcastManager by inject()
    private val analytics: Analytics by inject()
    private val tracker: Tracker by inject()

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    /**
     * Applies router commands to R.id.vg_container. Pending fragment transactions are executed
     * right away, so the new screen is in place before the keyboard is hidden. Every transaction
     * gets fade animations before the base setup runs.
     */
    private val navigator: Navigator = object : AppNavigator(this, R.id.vg_container) {

        override fun applyCommands(commands: Array<out Command>) {
            super.applyCommands(commands)
            supportFragmentManager.executePendingTransactions()
            hideKeyboard()
        }

        override fun setupFragmentTransaction(
            screen: FragmentScreen,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            super.setupFragmentTransaction(
                screen,
                fragmentTransaction,
                currentFragment,
                nextFragment
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_PushBlocked)
        super.onCreate(savedInstanceState)

        // The splash screen becomes root only when there is no saved state and the intent did not
        // open a screen. For example, a first launch with ACTION_OPEN_INAPP makes onHandleIntent
        // return true, so the splash is skipped. Restored or intent-driven starts instead pass the
        // tracker's install GUID straight to analytics here.
        if (savedInstanceState == null && onHandleIntent(intent, true).not()) {
            router.newRootScreen(Screens.splash())
        } else {
            guidIsReady(tracker.installGuid)
        }

        broadcastManager.sendBroadcast(Intent().also {
            it.action = Constants.ACTION_REFRESH_NOTIFICATIONS
        })

        // Content draws behind the system bars, so the listener below must apply the insets by
        // hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A failure to start the service is logged and does not stop the activity from being
        // created.
        try {
            ContextCompat.startForegroundService(this, Intent(this, NotificationService::class.java))
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        // The bottom padding becomes the view's original bottom padding plus the combined system
        // bar and keyboard bottom inset; for example, 16 plus 48 gives 64. The returned insets
        // keep left, top and right but zero the bottom, so children do not pad for it a second
        // time.
        binding.root.doOnApplyWindowInsets { view, insets, padding ->
            val systemInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())

            view.updatePadding(bottom = padding.bottom + systemInsets.bottom)

            WindowInsetsCompat.Builder()
                .setInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime(),
                    Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, 0)
                )
                .build()
        }
    }

    /**
     * The visible fragment gets the first chance; if it returns true, the back press is consumed
     * there.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.vg_container)

        if (currentFragment is OnBackPressedCatcher && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before any resources are read, so the chosen language
        // applies to this activity.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Here isFirstOpened is false, and an unknown action is ignored, which leaves the current
        // screen in place.
        onHandleIntent(intent, false)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Returns true only when the action matches one of the two handled constants. A null intent or
     * any other action returns false.
     */
    private fun onHandleIntent(intent: Intent?, isFirstOpened: Boolean): Boolean {
        intent ?: return false

        return when (intent.action) {
            Constants.ACTION_OPEN_NOTIFICATIONS_HISTORY -> {
                viewModel.onOpenNotificationsHistoryClicked(isFirstOpened)
                true
            }
            Constants.ACTION_OPEN_INAPP -> {
                viewModel.onOpenInAppClicked()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Forwards the install GUID to analytics as the user ID, even when the GUID is null.
     */
    override fun guidIsReady(installGuid: String?) {
        analytics.setUserId(installGuid)
    }
}
