/*
 * Holds the state of the screen that lists apps a scan found unsafe and steps the user through
 * removing them. At creation it reads the unsafe-apps use case once to fill the scanned count, the
 * risky count and the risky list. After that, only the list changes, and only when a deletion is
 * registered. The screen collects action and answers RequestAppDeleting by starting the removal,
 * then calls registerAppDeleting. Every exit leads to the result screen with the starting risky
 * count and the number of registered deletions.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_remove

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.domain.entity.ScanApp
import com.evnoza.blocker.phone.security.domain.scan.ProvideUnsafeAppsUseCase
import com.evnoza.blocker.phone.security.domain.scan.RegisterAppDeletingUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScanRemoveViewModel(
    router: AppRouter,
    private val provideUnsafeAppsUseCase: ProvideUnsafeAppsUseCase,
    private val registerAppDeletingUseCase: RegisterAppDeletingUseCase,
) : BaseViewModel(router) {

    /**
     * Set only in init.
     */
    private val _scannedAppsCount = MutableStateFlow(0)
    val scannedAppsCount: StateFlow<Int> = _scannedAppsCount.asStateFlow()

    /**
     * Never updated after init, so the result screen reports how many apps were risky at the
     * start, not how many are left.
     */
    private val _riskyAppsCount = MutableStateFlow(0)
    val riskyAppsCount: StateFlow<Int> = _riskyAppsCount.asStateFlow()

    private val _riskyApps = MutableStateFlow<List<ScanApp>>(emptyList())
    val riskyApps: StateFlow<List<ScanApp>> = _riskyApps.asStateFlow()

    /**
     * This flow has no replay or buffer, so an action emitted while nothing is collecting is
     * dropped.
     */
    private val _action = MutableSharedFlow<Action>()
    val action: SharedFlow<Action> = _action.asSharedFlow()

    /**
     * Holds the app chosen in onDeleteClicked until registerAppDeleting reports it to the use
     * case.
     */
    private var appToDelete: ScanApp? = null
    /**
     * Goes up once per registerAppDeleting call and is passed on to the result screen.
     */
    private var deletedAppsCount = 0

    init {
        provideUnsafeAppsUseCase().also { problemApps ->
            _scannedAppsCount.value = problemApps.scannedAppsAmount
            _riskyAppsCount.value = problemApps.unsafeApps.size
            _riskyApps.value = problemApps.unsafeApps.toMutableList()
        }
    }

    override fun onBackPressed() {
        // While risky apps remain, the screen is asked to confirm skipping instead of leaving
        // right away.
        if (riskyApps.value.isNotEmpty()) {
            viewModelScope.launch {
                _action.emit(Action.ConfirmSkipping)
            }
        } else {
            navigateToResultScreen()
        }
    }

    fun onDoneClicked() {
        if (riskyApps.value.isNotEmpty()) {
            viewModelScope.launch {
                _action.emit(Action.ConfirmSkipping)
            }
        } else {
            navigateToResultScreen()
        }
    }

    /**
     * Only stores the app and asks the screen to delete it; nothing is registered until the screen
     * calls registerAppDeleting.
     */
    fun onDeleteClicked(scanApp: ScanApp) {
        appToDelete = scanApp
        viewModelScope.launch {
            _action.emit(Action.RequestAppDeleting(scanApp))
        }
    }

    fun registerAppDeleting() {
        appToDelete?.let(registerAppDeletingUseCase::invoke)
        deletedAppsCount++
        _riskyApps.value = provideUnsafeAppsUseCase().unsafeApps
        // Deleting the last risky app leaves the screen without a confirmation.
        if (_riskyApps.value.isEmpty()) {
            navigateToResultScreen()
        }
    }

    fun onExitClickedInScanDialog() {
        navigateToResultScreen()
    }

    private fun navigateToResultScreen() {
        // Uses the current screen's slot, so this screen is not kept behind the result.
        router.replaceScreen(
            Screens.scanResult(
                riskyAppsCount.value,
                deletedAppsCount,
            )
        )
    }

    /**
     * One-off requests to the screen, sent through action.
     */
    sealed class Action {
        object ConfirmSkipping : Action()
        class RequestAppDeleting(val scanApp: ScanApp) : Action()
    }

}
