/*
 * Keeps two pieces of in-memory state in the injected MapMemory: string keys mapped to
 * PendingIntents, and a state flow holding a set of snoozed notifications. Intents are plain put,
 * remove and lookup. Snooze changes copy the set and emit the copy, keeping at most one entry per
 * pkg, and getSnoozeNotifications lets readers observe it.
 */
package com.evnoza.blocker.phone.security.data.source.cache.local

import android.app.PendingIntent
import com.redmadrobot.mapmemory.MapMemory
import com.redmadrobot.mapmemory.mutableMap
import com.redmadrobot.mapmemory.stateFlow
import com.evnoza.blocker.phone.security.data.entity.UserSnoozeNotification
import com.evnoza.blocker.phone.security.data.source.cache.CacheDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class CacheLocalDataSource(
    memory: MapMemory,
) : CacheDataSource {

    /**
     * Backed by the MapMemory rather than by a field of this object, and adding an existing key
     * replaces its intent.
     */
    private val intents: MutableMap<String, PendingIntent> by memory.mutableMap()
    private val notifications: MutableStateFlow<MutableSet<UserSnoozeNotification>> by memory.stateFlow(
        mutableSetOf()
    )

    override fun addPendingIntent(key: String, intent: PendingIntent) {
        intents[key] = intent
    }

    override fun removePendingIntent(key: String) {
        intents.remove(key)
    }

    override fun getPendingIntent(key: String): PendingIntent? {
        return intents[key]
    }

    override suspend fun addSnoozeNotification(notification: UserSnoozeNotification) {
        // A new set is emitted so that the state flow sees a changed value; update retries on a
        // concurrent change, so no add or remove is lost.
        notifications.update { set ->
            set.toMutableSet().apply {
                // Dropping entries with the same pkg first means a second snooze for a pkg
                // replaces the first.
                removeAll { it.pkg == notification.pkg }
                add(notification)
            }
        }
    }

    override suspend fun removeSnoozeNotification(notification: UserSnoozeNotification) {
        notifications.update { set ->
            set.toMutableSet().apply {
                // Matches on pkg only, so the argument's other fields need not equal the stored
                // entry.
                removeAll { it.pkg == notification.pkg }
            }
        }
    }

    override fun getSnoozeNotifications(): Flow<Set<UserSnoozeNotification>> = notifications
}
