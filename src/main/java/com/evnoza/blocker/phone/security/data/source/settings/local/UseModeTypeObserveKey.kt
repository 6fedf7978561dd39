/*
 * Streams the current value of one SharedPreferences key into a producer channel, once at start
 * and again after each change to that key. observeKey extends ProducerScope, so it only runs
 * inside a producer such as callbackFlow that provides trySend and awaitClose. The runtime type of
 * defaultValue picks the getter used for the initial read and for every re-read.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class UseModeTypeObserveKey(
    private val prefs: SharedPreferences, 
    private val key: String, 
    private val defaultValue: Any?
) {
    suspend fun ProducerScope<String>.observeKey() {
        // defaultValue is returned when the key is absent; with a String default the key is read
        // through getString, and an empty store yields that default.
        val value = when (defaultValue) {
            is String -> prefs.getString(key, defaultValue) as String
            is Int -> prefs.getInt(key, defaultValue) as String
            is Long -> prefs.getLong(key, defaultValue) as String
            is Boolean -> prefs.getBoolean(key, defaultValue) as String
            is Float -> prefs.getFloat(key, defaultValue) as String
            is Set<*> -> @Suppress("UNCHECKED_CAST") (prefs.getStringSet(key, defaultValue as Set<String>)
                    as String)
            else -> {
                // A null default or an unlisted type throws here, before anything is sent or
                // registered.
                throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
            }
        }
        // trySend never suspends and its result is ignored, so a value the channel refuses is
        // lost.
        trySend(value)
        // Re-reads and sends the value whenever this key changes
        val listener =
            object :
                SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(
                    preferences: SharedPreferences?,
                    changedKey: String?,
                ) {
                    // The callback runs for every key changed in the file; only this key passes,
                    // and a null changedKey never matches.
                    if (key == changedKey) {
                        val updatedValue =
                            when (defaultValue) {
                                is String -> prefs.getString(key, defaultValue) as String
                                is Int -> prefs.getInt(key, defaultValue) as String
                                is Long -> prefs.getLong(key, defaultValue) as String
                                is Boolean -> prefs.getBoolean(key, defaultValue) as String
                                is Float -> prefs.getFloat(key, defaultValue) as String
                                is Set<*> -> @Suppress("UNCHECKED_CAST") (prefs.getStringSet(
                                        key,
                                        defaultValue as Set<String>))
                                        as String
                                else -> {
                                    throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
                                }
                            }
                        trySend(updatedValue)
                    }
                }
            }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the producer alive until the channel closes or the collector cancels, then removes
        // the listener so no value goes to a closed channel.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
