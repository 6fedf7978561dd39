/*
 * Sends the value of one preference key into a coroutine channel each time that key changes. On a
 * matching key it re-reads the key from the preferences given at construction, picks the getter by
 * the runtime type of default, and offers the result with trySend. Registering and unregistering
 * it is left to the caller.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class AppReviewedListener(
    private val key: String,
    private val scope: ProducerScope<Boolean>,
    private val preferences: SharedPreferences,
    private val default: Any
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // trySend never suspends; if the channel is full or closed the value is dropped and the
        // failure result is ignored.
        if (key == changedKey) scope.trySend( when (default){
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
