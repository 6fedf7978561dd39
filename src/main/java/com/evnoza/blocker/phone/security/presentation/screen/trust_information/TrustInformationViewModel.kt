/*
 * Reads whether the trust agreement was accepted when init runs and publishes that answer through
 * isAccept; the continue action records acceptance and then asks the router passed to the base
 * class to replace the current screen with the scanning screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.trust_information

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.domain.scan.IsAcceptTrustAgreementUseCase
import com.evnoza.blocker.phone.security.domain.scan.SetAcceptTrustAgreementUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TrustInformationViewModel(
    router: AppRouter,
    private val isAcceptTrustAgreementUseCase: IsAcceptTrustAgreementUseCase,
    private val setAcceptTrustAgreementUseCase: SetAcceptTrustAgreementUseCase
) : BaseViewModel(router) {

    /**
     * Created with no replay and no buffer, so a collector that subscribes after init's emit never
     * receives the value.
     */
    private val _isAccept = MutableSharedFlow<Boolean>()
    val isAccept: SharedFlow<Boolean> = _isAccept.asSharedFlow()

    override fun init() {
        super.init()
        viewModelScope.launch {
            _isAccept.emit(isAcceptTrustAgreementUseCase())
        }
    }

    /**
     * Acceptance is stored before navigating.
     */
    fun onContinueAction() {
        // Store that the agreement was accepted
        setAcceptTrustAgreementUseCase(true)

        // Move to Scanning screen
        router.replaceScreen(Screens.scanning())
    }

}
