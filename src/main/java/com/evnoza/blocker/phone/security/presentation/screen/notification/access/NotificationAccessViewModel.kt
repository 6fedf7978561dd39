/*
 * Handles the notification access screen's actions. The settings button logs an event, opens
 * notification settings, and closes this screen after a short pause.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.access

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationAccessViewModel(
    router: AppRouter,
    private val analytics: Analytics
) : BaseViewModel(router) {

    fun onSettingsClicked() {
        analytics.track("AccessNotification_main")
        router.navigateTo(Screens.notificationsSettings())
        // Leave this screen once the system settings have been opened
        viewModelScope.launch {
            // The wait runs in viewModelScope. If the view model is cleared first, the coroutine
            // is cancelled, and neither the second event nor the back step runs.
            delay(500)
            analytics.track("AccessNotificationOn_main")
            onBackPressed()
        }
    }
}
