/*
 * Registers tracker events. Each regEvent call logs the id through MyLog, adds one to that id's
 * count, then emits the event on trackerEvents from a coroutine on Dispatchers.IO.
 */
package com.fenlavik.tracker.analytic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class AnalyticRepoImpl : AnalyticRepo {
    override val trackerEvents = MutableSharedFlow<TrackerEvent>()
    override val trackerEventsCounter = HashMap<EventId, Int>()
    override fun regEvent(eventId: EventId, extra: String?) {
        val trackerEvent = TrackerEvent(eventId, extra)
        MyLog.i("trackerEvent: ${trackerEvent.id}")
        trackerEventsCounter[trackerEvent.id] = (trackerEventsCounter[trackerEvent.id] ?: 0) + 1
        // With default MutableSharedFlow settings (no replay, no buffer), an event emitted while
        // nothing collects is dropped.
        CoroutineScope(Dispatchers.IO).launch {
            trackerEvents.emit(trackerEvent)
        }
    }
}
