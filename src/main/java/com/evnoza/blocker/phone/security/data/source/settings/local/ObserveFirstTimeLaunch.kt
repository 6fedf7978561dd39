/*
 * Turns a Boolean preference into a stream of values. observeFirstTimeLaunch sends the stored
 * value first, registers a FirstTimeLaunchPreferenceListener on the same ProducerScope, and
 * suspends until the channel closes. FirstTimeLaunchUnregister then removes that listener.
 * observeAppReviewed registers this same listener class, so edits to it affect both streams. Each
 * read chooses its getter from the runtime type of default.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.observeFirstTimeLaunch(
    preferences: SharedPreferences, key: String, default: Any?
) {
    fun fetch(): Boolean {
        // If default is null, no branch matches and IllegalArgumentException is thrown before
        // anything is sent.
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

    // The same key, preferences and default are passed in, so later reads match this first read.
    val listener = FirstTimeLaunchPreferenceListener(
        key = key,
        producerScope = this@observeFirstTimeLaunch,
        preferences = preferences,
        default = default
    )
    // The listener must be registered before awaitClose suspends, because nothing after that point
    // runs until the channel closes.
    preferences.registerOnSharedPreferenceChangeListener(listener)

    // Unregister listener when flow is canceled
    awaitClose(FirstTimeLaunchUnregister(preferences, listener))
}

// Re-reads the stored value and sends it whenever the observed key changes
internal class FirstTimeLaunchPreferenceListener(
    private val key: String,
    private val producerScope: ProducerScope<Boolean>,
    private val preferences: SharedPreferences,
    private val default: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // Notifications for other keys are ignored. Because key is non-null, a null changedKey
        // never matches.
        if (key == changedKey) {
            val value: Boolean = when (default) {
                is String -> preferences.getString(key, default)!! as Boolean
                is Int -> preferences.getInt(key, default) as Boolean
                is Long -> preferences.getLong(key, default) as Boolean
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default) as Boolean
                is Set<*> -> preferences.getStringSet(key, default as Set<String>)!! as Boolean
                is MutableSet<*> -> preferences.getStringSet(key, default as MutableSet<String>)!! as Boolean
                else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.javaObjectType.name}")
            }
            // The send does not suspend, which suits the callback. A value the channel cannot take
            // is not retried.
            producerScope.trySend(value)
        }
    }
}

/**
 * Passed to awaitClose as its block, so invoke runs once the channel is closed or the producer is
 * cancelled.
 */
internal class FirstTimeLaunchUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {

    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
