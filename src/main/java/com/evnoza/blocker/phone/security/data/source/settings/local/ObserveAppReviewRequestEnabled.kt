/*
 * Reads one preference key once and sends it, then registers a listener that re-reads and sends it
 * on each change of that key. It then suspends until the channel closes and removes the listener.
 * The same default is used for the first read and for every re-read, and its runtime type picks
 * the SharedPreferences getter.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current value of the key, then every change of it until the channel is closed.
suspend fun ProducerScope<Boolean>.observeAppReviewRequestEnabled(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {

    // With a Boolean default and nothing stored under key, getBoolean returns the default, so a
    // default of false gives false.
    val initialValue = when (default){
        is String -> {
            preferences.getString(key, default) as Boolean
        }
        is Int -> {
            preferences.getInt(key, default) as Boolean
        }
        is Long -> {
            preferences.getLong(key, default) as Boolean
        }
        is Boolean -> {
            preferences.getBoolean(key, default)
        }
        is Float -> {
            preferences.getFloat(key, default) as Boolean
        }
        is Set<*> -> {
            preferences.getStringSet(key, default as Set<String>) as Boolean
        }
        is MutableSet<*> -> {
            preferences.getStringSet(key, default as MutableSet<String>) as Boolean
        }
        else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.java.name}")
    }
    // Does not suspend; a value that the channel cannot take is dropped.
    trySend(initialValue)

    // Kept in a local so the same instance can be unregistered later; SharedPreferences holds
    // listeners only weakly, and the awaitClose block keeps this one reachable.
    val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
            if (key == changedKey) {
                // Reads from the captured preferences rather than the callback's sharedPreferences
                // argument.
                trySend( when (default){
                    is String -> {
                        preferences.getString(key, default) as Boolean
                    }
                    is Int -> {
                        preferences.getInt(key, default) as Boolean
                    }
                    is Long -> {
                        preferences.getLong(key, default) as Boolean
                    }
                    is Boolean -> {
                        preferences.getBoolean(key, default)
                    }
                    is Float -> {
                        preferences.getFloat(key, default) as Boolean
                    }
                    is Set<*> -> {
                        preferences.getStringSet(key, default as Set<String>) as Boolean
                    }
                    is MutableSet<*> -> {
                        preferences.getStringSet(key, default as MutableSet<String>) as Boolean
                    }
                    else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.java.name}")
                }
                )
            }
        }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel is closed or the producer is cancelled, then runs the block once.
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
