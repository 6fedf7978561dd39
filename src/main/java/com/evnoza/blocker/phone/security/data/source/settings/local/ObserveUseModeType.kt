/*
 * Reads one preference key as a String, sends it once, then hands change tracking to a
 * UseModeTypePreferenceListener built from this producer and the same key, preferences and
 * default. It suspends in awaitClose until the channel closes, which then invokes a
 * UseModeTypeUnregister holding that same listener.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current value of the key, then every change of it until the channel is closed.
suspend fun ProducerScope<String>.observeUseModeType(
    preferences: SharedPreferences,
    key: String,
    default: Any
) {

    // The runtime type of default picks the getter; with a String default and no stored value,
    // getString returns that default.
    val initialValue = when (default){
        is String -> {
            preferences.getString(key, default) as String
        }
        is Int -> {
            preferences.getInt(key, default) as String
        }
        is Long -> {
            preferences.getLong(key, default) as String
        }
        is Boolean -> {
            preferences.getBoolean(key, default) as String
        }
        is Float -> {
            preferences.getFloat(key, default) as String
        }
        is Set<*> -> {
            preferences.getStringSet(key, default as Set<String>) as String
        }
        is MutableSet<*> -> {
            preferences.getStringSet(key, default as MutableSet<String>) as String
        }
        else -> throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
    }
    trySend(initialValue)

    val listener = UseModeTypePreferenceListener(key = key, scope = this, preferences = preferences, defaultValue = default)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // The listener passed here is the instance registered above, so the removal matches the
    // registration.
    awaitClose(UseModeTypeUnregister(preferences = preferences, listener = listener))
}
