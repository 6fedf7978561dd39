package com.evnoza.blocker.phone.security.presentation

import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.NotificationType
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter

/**
 * Handles the actions of the ongoing notification that MainActivity receives.
 */
class MainViewModel(
    router: AppRouter,
    private val analytics: Analytics
) : BaseViewModel(router) {

    /**
     * On a fresh start splash is skipped, so home is put under the history to go back to.
     */
    fun onOpenNotificationsHistoryClicked(isFirstOpened: Boolean) {
        analytics.track(Analytics.Event.Screen.Main.HistoryOpen)
        val history = Screens.notificationHistory(NotificationType.Web)
        if (isFirstOpened) {
            // newRootChain clears the back stack and puts home at the root with history on top, so
            // Back from history returns to home instead of leaving the app.
            router.newRootChain(screens = arrayOf(Screens.home(), history))
        } else {
            router.navigateTo(history)
        }
    }

    fun onOpenInAppClicked() {
        analytics.track(Analytics.Event.Screen.Main.PremiumPush)
        // newRootScreen clears the back stack, so Back from purchase does not return to the
        // earlier screen.
        router.newRootScreen(Screens.purchase())
    }
}
