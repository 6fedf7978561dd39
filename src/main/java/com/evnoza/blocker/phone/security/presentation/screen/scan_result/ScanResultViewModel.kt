/*
 * Derives one Result from the risky and deleted counts and exposes it as read-only state. It also
 * sends back and Done presses to the router.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_result

import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScanResultViewModel(
    router: AppRouter,
    private val riskyAppsCount: Int,
    private val deletedAppsCount: Int
) : BaseViewModel(router) {

    /**
     * A positive deleted count takes precedence. Risky 3 with deleted 2 gives Result(2,
     * DELETED_UNSAFE_APPS), while risky 3 with deleted 0 gives Result(3, UNSAFE_APPS).
     */
    private val _result = MutableStateFlow(
        Result(
            if (deletedAppsCount > 0) deletedAppsCount else riskyAppsCount,
            if (deletedAppsCount > 0) AppsType.DELETED_UNSAFE_APPS else AppsType.UNSAFE_APPS
        )
    )
    val result: StateFlow<Result> = _result.asStateFlow()
    override fun onBackPressed() {
        // The router goes back only when the counts are equal, for example 3 and 3. Otherwise it
        // replaces this screen with the scan-remove screen.
        if (riskyAppsCount == deletedAppsCount) router.back()
        else router.replaceScreen(Screens.scanRemove())
    }

    /**
     * Done goes back whatever the counts are.
     */
    fun onDoneClicked() {
        router.back()
    }
}
