/*
 * Runs the quick-scan screen. Scan statuses from the start use case are queued, and a single
 * coroutine drains the queue, pacing updates so progress and app details appear gradually.
 * Progress, the current app, the pause flag and one-shot dialog actions are exposed as flows for
 * the UI. Pausing stops the draining without dropping any queued statuses. Finishing, an error or
 * the user exiting records the result and leaves the screen.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scanning

import androidx.lifecycle.viewModelScope
import com.evnoza.blocker.phone.security.domain.entity.DangerLevel
import com.evnoza.blocker.phone.security.domain.entity.ScanApp
import com.evnoza.blocker.phone.security.domain.entity.ScanStatus
import com.evnoza.blocker.phone.security.domain.scan.CancelQuickScanUseCase
import com.evnoza.blocker.phone.security.domain.scan.ProvideScanResultUseCase
import com.evnoza.blocker.phone.security.domain.scan.ProvideUnsafeAppsUseCase
import com.evnoza.blocker.phone.security.domain.scan.StartQuickScanUseCase
import com.evnoza.blocker.phone.security.presentation.Screens
import com.evnoza.blocker.phone.security.presentation.base.BaseViewModel
import com.evnoza.blocker.phone.security.presentation.router.AppRouter
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScanningViewModel(
    router: AppRouter,
    startQuickScanUseCase: StartQuickScanUseCase,
    private val cancelQuickScanUseCase: CancelQuickScanUseCase,
    private val provideUnsafeAppsUseCase: ProvideUnsafeAppsUseCase,
    private val provideScanResultUseCase: ProvideScanResultUseCase,
) : BaseViewModel(router) {

    /**
     * Holds the draining coroutine. A new one starts only when none is active, so at most one loop
     * consumes the queue.
     */
    private var job: Job? = null

    /**
     * Current and total from the latest progress event, and null until the first one arrives.
     */
    private val _status: MutableStateFlow<Pair<Int, Int>?> = MutableStateFlow(null)
    val status: StateFlow<Pair<Int, Int>?> = _status.asStateFlow()

    private val _scan: MutableStateFlow<ScanApp?> = MutableStateFlow(null)
    val scan: StateFlow<ScanApp?> = _scan.asStateFlow()

    enum class Action {
        CONFIRM_STOPPING,
        SHOW_SCAN_ERROR
    }

    /**
     * This flow has no replay, so an action emitted while nothing collects is lost.
     */
    private val _action: MutableSharedFlow<Action> = MutableSharedFlow()
    val action: SharedFlow<Action> = _action.asSharedFlow()

    private val _pause = MutableStateFlow(false)
    val pause: StateFlow<Boolean> = _pause.asStateFlow()

    /**
     * Collection adds to this list while the run loop removes from it.
     */
    private val statuses = Collections.synchronizedList(mutableListOf<ScanStatus>())

    init {
        // Collection starts as soon as the view model is built, and each status passes through
        // onNewScanResult.
        startQuickScanUseCase.invoke().onEach(::onNewScanResult).launchIn(viewModelScope)
    }

    /**
     * Draining pauses before the confirmation is requested. Continuing or dismissing the dialog
     * resumes it.
     */
    override fun onBackPressed() {
        _pause.value = true
        viewModelScope.launch {
            _action.emit(Action.CONFIRM_STOPPING)
        }
    }

    fun onExitClickedInScanDialog() {
        cancelQuickScanUseCase.invoke()
        register()
    }

    fun onContinueClickedInScanDialog() {
        _pause.value = false
    }

    fun onScanDialogDismissed() {
        _pause.value = false
    }

    fun onResume() {
        _pause.value = false
    }

    fun onPause() {
        _pause.value = true
    }

    private fun onNewScanResult(scanStatus: ScanStatus) {
        statuses.add(scanStatus)
        // The loop returns once the queue is empty, so a completed job is replaced by a new one.
        if (job == null || job?.isActive == false) {
            job = viewModelScope.launch {
                run()
            }
        }
    }

    private fun register() {
        // Reports the last current count, or 0 if no progress was ever shown.
        provideScanResultUseCase.invoke(status.value?.first ?: 0)
        router.back()
    }

    private suspend fun run() {
        var count = 0
        while (statuses.size > 0) {
            // While paused, nothing is removed, and the loop rechecks every 100 ms.
            val isPausedEvent = _pause.value
            var delayTime = 100L
            if (!isPausedEvent) {
                when (val status = statuses.removeFirst()) {
                    ScanStatus.ScanNotStarted, ScanStatus.ScanStarted, ScanStatus.ScanCancelled -> {
                    }

                    is ScanStatus.ScanError, ScanStatus.ScanInterrupt -> {
                        viewModelScope.launch { _action.emit(Action.SHOW_SCAN_ERROR) }
                        register()
                    }

                    is ScanStatus.ScanProgress -> {
                        status.progressLevel?.let { progressLevel ->
                            _status.emit(Pair(progressLevel.current, progressLevel.total))
                            // Spreads the display over about 15 seconds. For example, a total of
                            // 50 gives 300 ms per item.
                            delayTime = 15000L / progressLevel.total
                            // Safe apps are shown only on every fourth step, anything else always
                            val scanApp = progressLevel.scanApp
                            // When scanApp is null, the safe-level check is true, so null is
                            // emitted and clears the app shown.
                            if ((count == 0 && scanApp != null) || scanApp?.dangerLevel != DangerLevel.SAFE) {
                                _scan.emit(scanApp)
                            }
                            // Count cycles 0, 1, 2, 3, then back to 0.
                            count = if (count < 3) count + 1 else 0
                        }
                    }

                    is ScanStatus.ScanFinished -> {
                        // Records the result with no count, then shows the removal screen if any
                        // unsafe apps exist, or the result screen otherwise.
                        provideScanResultUseCase.invoke()
                        val isUnsafe = provideUnsafeAppsUseCase.invoke().unsafeApps.isNotEmpty()
                        router.replaceScreen(
                            if (isUnsafe) Screens.scanRemove() else Screens.scanResult(0, 0)
                        )
                    }
                }
            }
            // The wait also follows the last item, which holds its display before the loop exits.
            delay(delayTime)
        }
    }

}
