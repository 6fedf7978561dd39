/*
 * Keeps a text summary of tracker event counts, built once at creation and rebuilt whenever the
 * tracker reports an event, exposed as a read-only state flow.
 */
package com.fenlavik.tracker.debugger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavik.tracker.FenlavikTracker
import com.fenlavik.tracker.analytic.EventId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class TrStatViewModel : ViewModel() {

    private val _statFlow = MutableStateFlow("")

    val statFlow: StateFlow<String> = _statFlow.asStateFlow()

    init {
        updateStat()
        FenlavikTracker.listenTrackerEvents()
                .onEach { updateStat() }
                .launchIn(viewModelScope)
    }

    /**
     * Each counter entry becomes one "key = value" line, ordered by the string form of its event
     * id; an empty counter yields an empty string.
     */
    private fun updateStat() {
        val data = FenlavikTracker
                .analyticRepo
                .trackerEventsCounter
                .toSortedMap(compareBy(EventId::toString))
                .entries
                .fold("") { acc, entry -> acc + "${entry.key} = ${entry.value}\n" }
        _statFlow.value = data
    }
}
