/*
 * Streams the current value of one SharedPreferences key into a producer channel, first once and
 * then again each time that key changes. observeKey is an extension on ProducerScope, so it must
 * run inside a producer such as callbackFlow, which supplies trySend and awaitClose. The runtime
 * type of defaultValue selects the getter used both for the first read and for every later read.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NotificationsModeTypeObserveKey(
    private val prefs: SharedPreferences, 
    private val key: String, 
    private val defaultValue: Any?
) {
    suspend fun ProducerScope<String>.observeKey() {
        // defaultValue also serves as the result when the key is absent, so a String default reads
        // through getString and yields that default if nothing is stored.
        val value = when (defaultValue) {
            is String -> prefs.getString(key, defaultValue) as String
            is Int -> prefs.getInt(key, defaultValue) as String
            is Long -> prefs.getLong(key, defaultValue) as String
            is Boolean -> prefs.getBoolean(key, defaultValue) as String
            is Float -> prefs.getFloat(key, defaultValue) as String
            is Set<*> -> @Suppress("UNCHECKED_CAST") (prefs.getStringSet(key, defaultValue as Set<String>)
                    as String)
            else -> {
                // A null default or an unlisted type throws here, before any value is sent or any
                // listener is registered.
                throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
            }
        }
        // trySend does not suspend, and its result is ignored, so a value the channel refuses is
        // simply dropped.
        trySend(value)
        // Re-reads and sends the value whenever this key changes
        val listener =
            object :
                SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(
                    preferences: SharedPreferences?,
                    changedKey: String?,
                ) {
                    // The listener fires for every key changed in this preferences file, so all
                    // other keys are filtered out; a null changedKey never matches.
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
        // Suspends until the channel is closed or the collector cancels, then unregisters the
        // listener so it stops sending into a closed channel.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
