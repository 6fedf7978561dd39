/*
 * Handles taps on the main debug menu. Three entries push debug screens through the inherited
 * router, one hands the caller's Activity to the tracker's debugger, and two run suspending use
 * cases in viewModelScope.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.common.ClearAppDataUseCase
import com.evnoza.blocker.phone.security.domain.web_subscription.ProvideSubscriptionUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import com.evnoza.blocker.phone.security.presentation.screen.debug.base.BaseDebugMenuViewModel
import kotlinx.coroutines.launch

class DebugMenuViewModel(
    router: AppRouter,
    private val tracker: Tracker,
    private val clearAppDataUseCase: ClearAppDataUseCase,
    private val provideSubscriptionUseCase: ProvideSubscriptionUseCase,
) : BaseDebugMenuViewModel(router) {

    fun onEnvironmentClicked() {
        router.navigateTo(Screens.Debug.environment())
    }

    fun onLocaleClicked() {
        router.navigateTo(Screens.Debug.locale())
    }

    /**
     * Opens no route; the Activity goes straight to the tracker.
     */
    fun onFenlavikDebuggerClicked(activity: Activity) {
        tracker.showDebugger(activity)
    }

    fun onConfigClicked() {
        router.navigateTo(Screens.Debug.config())
    }

    /**
     * Clearing finishes before the restart event fires, so the fragment restarts only after the
     * data is gone. If the use case throws, no restart event is sent.
     */
    fun onClearDataClicked() {
        viewModelScope.launch {
            clearAppDataUseCase(Unit)
            _restartAppSingleLiveEvent.call()
        }
    }

    fun onTestSomethingClicked() {
        viewModelScope.launch {
            // The use case's result is ignored.
            provideSubscriptionUseCase("stub@mail.example")
        }
    }
}
