/*
 * Event record of an EventId plus optional extra text, compared by value.
 */
package com.fenlavik.tracker.analytic

data class TrackerEvent(val id: EventId, val extra: String? = null)
