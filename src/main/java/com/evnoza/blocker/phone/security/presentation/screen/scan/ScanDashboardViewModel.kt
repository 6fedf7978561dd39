/*
 * Holds the dashboard state and handles its clicks. Scan statistics come straight from
 * ProvideStatisticUseCase, and a private MutableStateFlow drives the premium prompt. Both scan
 * clicks run one coroutine that reads the use mode and whether demo time has expired, then either
 * raises the prompt or opens the scan agreement screen. The warning icon lowers the prompt again,
 * and the premium button logs an analytics event before opening the purchase screen as a new root.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.common.analystics.Analytics
import com.evnoza.blocker.phone.security.data.entity.UseModeType
import com.evnoza.blocker.phone.security.domain.base.NoParams
import com.evnoza.blocker.phone.security.domain.common.ProvideDemoModeExpiredUseCase
import com.evnoza.blocker.phone.security.domain.common.ProvideUseModeTypeUseCase
import com.evnoza.blocker.phone.security.domain.entity.ScanStatistic
import com.evnoza.blocker.phone.security.domain.entity.getOrElse
import com.evnoza.blocker.phone.security.domain.scan.ProvideStatisticUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ScanDashboardViewModel(
    router: AppRouter,
    provideStatisticUseCase: ProvideStatisticUseCase,
    private val provideUseModeTypeUseCase: ProvideUseModeTypeUseCase,
    private val provideDemoModeExpiredUseCase: ProvideDemoModeExpiredUseCase,
    private val analytics: Analytics,
) : BaseViewModel(router) {

    val scanStatFlow: StateFlow<ScanStatistic> = provideStatisticUseCase.invoke()

    private val _showPremiumDialog = MutableStateFlow(false)
    val showPremiumDialog: StateFlow<Boolean> = _showPremiumDialog.asStateFlow()

    fun onScanBarClicked() {
        scan()
    }

    fun onScanButtonClicked() {
        scan()
    }

    fun onGetPremiumClicked() {
        analytics.track("Premium_main")
        router.newRootScreen(Screens.purchase())
    }

    fun onWarningIconClicked() {
        _showPremiumDialog.value = false
    }

    // Demo users whose trial has expired get the premium prompt instead of a scan.
    private fun scan() {
        viewModelScope.launch {
            // Only the first emission of the use-mode flow is read. If no mode is obtained it
            // falls back to None, which leads to navigation.
            val mode = provideUseModeTypeUseCase(NoParams).firstOrNull().getOrElse(UseModeType.None)
            // An unresolved expiry counts as expired. A Demo user then gets the prompt, while None
            // or any other mode always navigates.
            val isTimeExpired = provideDemoModeExpiredUseCase(NoParams).getOrElse(true)

            if (mode == UseModeType.Demo && isTimeExpired) {
                _showPremiumDialog.value = true
            } else {
                router.navigateTo(Screens.scanAgreement())
            }
        }
    }
}
