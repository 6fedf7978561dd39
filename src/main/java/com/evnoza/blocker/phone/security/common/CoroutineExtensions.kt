package com.evnoza.blocker.phone.security.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Runs the action after the initial delay, then every repeatMillis until the scope is cancelled;
 * once only when repeatMillis is not positive.
 */
fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    initialDelayMillis: Long = 0,
    action: suspend () -> Unit
): Deferred<Unit> = async {
    // A zero or negative delay returns at once.
    delay(initialDelayMillis)
    if (repeatMillis > 0) {
        // If the action throws, the loop ends and the Deferred fails with that exception.
        while (isActive) {
            action()
            // The wait starts after the action ends, so the interval between starts is
            // repeatMillis plus the action's run time.
            delay(repeatMillis)
        }
    } else {
        action()
    }
}

/**
 * The first value passes at once; later ones are debounced.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounceNonFirst(timeoutMillis: Long): Flow<T> = flow {
    // The flow block runs once per collector, so each collector gets its own first value.
    var isFirst = true
    emitAll(debounce {
        if (isFirst) {
            isFirst = false
            // A zero timeout lets the value through at once.
            0L
        } else {
            timeoutMillis
        }
    })
}

fun <T> Flow<T>.launchWhenStarted(lifecycleOwner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        collect { action(it) }
    }
