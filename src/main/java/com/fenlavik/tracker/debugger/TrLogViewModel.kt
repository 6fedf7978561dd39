package com.fenlavik.tracker.debugger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavik.tracker.analytic.LogListener
import com.fenlavik.tracker.analytic.MyLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TrLogViewModel : ViewModel() {
    private val _allLines = MutableStateFlow<List<String>>(listOf())

    /**
     * Refreshed from MyLog each time a view reads it, so a view created again while this model
     * lives shows the lines logged since then too.
     */
    val allLines: StateFlow<List<String>>
        get() = _allLines.apply { value = MyLog.logItems.reversed() }.asStateFlow()

    /**
     * No replay: lines logged while no view collects are dropped from lastLine.
     */
    private val _lastLine = MutableSharedFlow<String>()
    val lastLine = _lastLine.asSharedFlow()

    private val logListener = object : LogListener {
        override fun onLog(text: String) {
            // Emitting from a coroutine lets onLog return immediately, since emit suspends until
            // every subscriber has taken the value.
            viewModelScope.launch {
                _lastLine.emit(text)
            }
        }
    }

    init {
        // Newest entries first
        _allLines.value = MyLog.logItems.reversed()
        // Loading the snapshot before registering means a line logged in between goes to neither
        // flow.
        MyLog.addListener(logListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the listener outliving this ViewModel.
        MyLog.removeListener(logListener)
    }
}
