/*
 * Contract for registering tracker events and exposing their stream and per-id counts.
 */
package com.fenlavik.tracker.analytic

import kotlinx.coroutines.flow.MutableSharedFlow

internal interface AnalyticRepo {
    fun regEvent(eventId: EventId, extra: String? = null)
    val trackerEvents: MutableSharedFlow<TrackerEvent>
    val trackerEventsCounter: HashMap<EventId, Int>
}
