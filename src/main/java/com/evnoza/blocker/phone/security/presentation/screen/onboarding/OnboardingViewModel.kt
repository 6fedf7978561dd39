/*
 * Drives the onboarding screen. On creation it sets the push mode to TurnProtection, tracks the
 * welcome event and reports the protection state as false. It then waits for clicks. The enable
 * click replaces the root screen, choosing the target from nextScreen. The debug click navigates
 * to the debug menu.
 */
package com.evnoza.blocker.phone.security.presentation.screen.onboarding

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.NotificationModeType
import com.evnoza.blocker.phone.security.domain.common.SetPushModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.protect.ProvideProtectionStateUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.launch

class OnboardingViewModel(
    router: AppRouter,
    private val nextScreen: String?,
    analytics: Analytics,
    setPushModeTypeUseCase: SetPushModeTypeUseCase,
    private val provideProtectionStateUseCase: ProvideProtectionStateUseCase,
) : BaseViewModel(router) {

    init {
        // Launched in viewModelScope, so the push-mode write is cancelled if the view model is
        // cleared before it completes.
        viewModelScope.launch {
            setPushModeTypeUseCase(
                NotificationModeType.TurnProtection,
            )
        }

        analytics.track(
            event = "Welcome_onboarding",
        )

        // Called explicitly from the constructor. The base setup in super.init() therefore runs
        // before the protection-state launch.
        init()
    }

    override fun init() {
        super.init()
        viewModelScope.launch {
            // Every construction passes false here, regardless of nextScreen.
            provideProtectionStateUseCase(false)
        }
    }

    fun onEnableClicked() {
        // For example, "web-subscription" leads to webSubscription with autoVerify true and
        // nextScreen "dashboard". Null or any other string leads to purchase().
        router.newRootScreen(
            screen = when (nextScreen) {
                "web-subscription" ->
                    Screens.webSubscription(
                        autoVerify = true,
                        nextScreen = "dashboard",
                    )

                else ->
                    Screens.purchase()
            },
        )
    }

    fun onDebugMenuClicked() {
        // Uses navigateTo rather than newRootScreen, unlike onEnableClicked.
        router.navigateTo(
            nextScreen = Screens.Debug.menu(),
        )
    }
}
