/*
 * Streams one Boolean preference into a channel producer: it sends the stored value at once, then
 * registers a change listener and suspends in awaitClose until the channel closes, when the
 * listener is removed. The listener is a FirstTimeLaunchPreferenceListener, so a change to that
 * class also changes what this stream sends.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.observeAppReviewed(
    preferences: SharedPreferences, key: String, default: Any?
) {
    fun fetch(): Boolean {
        // The getter is picked by the runtime type of default. A null default, or any type not
        // listed, throws IllegalArgumentException, and only a Boolean default is read without a
        // cast.
        return when (default) {
            is String -> preferences.getString(key, default)!! as Boolean
            is Int -> preferences.getInt(key, default) as Boolean
            is Long -> preferences.getLong(key, default) as Boolean
            is Boolean -> preferences.getBoolean(key, default)
            is Float -> preferences.getFloat(key, default) as Boolean
            is Set<*> -> preferences.getStringSet(key, default as Set<String>)!! as Boolean
            is MutableSet<*> -> preferences.getStringSet(key, default as MutableSet<String>)!! as Boolean
            else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.javaObjectType.name}")
        }
    }

    // Send current value immediately
    trySend(fetch())

    val listener = FirstTimeLaunchPreferenceListener(
        key = key,
        producerScope = this@observeAppReviewed,
        preferences = preferences,
        default = default
    )
    preferences.registerOnSharedPreferenceChangeListener(listener)

    // Unregister listener when flow is canceled
    awaitClose(AppReviewedUnregister(preferences, listener))
}
