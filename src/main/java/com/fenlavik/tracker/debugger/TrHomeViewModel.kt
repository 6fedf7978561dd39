/*
 * Supplies the debug screen's state: a fixed version string, plus config and SDK data read once as
 * snapshots and exposed read-only.
 */
package com.fenlavik.tracker.debugger

import androidx.lifecycle.ViewModel
import com.fenlavik.tracker.FenlavikTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TrHomeViewModel : ViewModel() {
    private val _sdkGeneralInfoFlow =
        MutableStateFlow("Version: 1.5.9 (44)")
    val sdkGeneralInfoFlow = _sdkGeneralInfoFlow.asStateFlow()

    // FenlavikTracker
    private val _trackerConfigFlow = MutableStateFlow(FenlavikTracker.getSdkConfig())
    val trackerConfigFlow = _trackerConfigFlow.asStateFlow()

    private val _sdkDataFlow = MutableStateFlow(FenlavikTracker.getSdkData())
    val sdkDataFlow = _sdkDataFlow.asStateFlow()

    /**
     * Taken straight from the tracker with no local copy.
     */
    val trackerDataFlow = FenlavikTracker
        .listenTrackerData()
}
