/*
 * Handles the continue step of the privacy screen, which requires both consents to be checked and
 * otherwise raises an error flag. On success it records the acceptance, picks the next root screen
 * from nextScreen, logs an analytics event and resets navigation to that screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import com.evnoza.blocker.phone.security.domain.privacy.ProvidePrivacyCheckedUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.launch

class PrivacyViewModel(
    router: AppRouter,
    private val nextScreen: String?,
    private val tracker: Tracker,
    private val analytics: Analytics,
    private val providePrivacyCheckedUseCase: ProvidePrivacyCheckedUseCase
) : BaseViewModel(router) {

    private val _showErrorMessage: MutableLiveData<Boolean> = MutableLiveData()
    val showErrorMessage: LiveData<Boolean> get() = _showErrorMessage

    init {
        // Starts false so the first observation hides the error label.
        _showErrorMessage.value = false
    }

    fun onContinueClick(isPrivacyChecked: Boolean, isTermsChecked: Boolean) {
        // If either box is unchecked, nothing is saved and no navigation happens.
        if (!isPrivacyChecked || !isTermsChecked) {
            _showErrorMessage.value = true
            return
        }
        _showErrorMessage.value = false
        viewModelScope.launch {
            providePrivacyCheckedUseCase(true)
            val screen: FragmentScreen = when (nextScreen) {
                "dashboard" -> {
                    Screens.home()
                }

                "web-subscription" -> {
                    Screens.webSubscription(nextScreen = "dashboard")
                }

                else -> {
                    // A null referrer counts as empty, so there is no campaign. A referrer
                    // containing websub=true sends onboarding toward web-subscription, and any
                    // other value passes null.
                    val isCampaignPresent = (tracker.installReferrer ?: "")
                        .contains("websub=true")
                    val direction =
                        if (isCampaignPresent) "web-subscription" else null
                    Screens.onboarding(direction)
                }
            }
            analytics.track("DocumentsAcceptance_onboarding")
            // newRootScreen replaces the back stack, so pressing back does not return to this
            // screen.
            router.newRootScreen(screen)
        }
    }
}
