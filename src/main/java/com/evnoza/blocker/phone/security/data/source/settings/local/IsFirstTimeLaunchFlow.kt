/*
 * Feeds a preference value into a producer channel as a Boolean: it reads and sends the current
 * value once, registers an AppReviewedListener built from the same key, scope, preferences and
 * default, then suspends in awaitClose until the channel closes and passes AppReviewedUnregister
 * as the block to run then.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNCHECKED_CAST")
internal suspend fun ProducerScope<Boolean>.isFirstTimeLaunchFlow(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any
) {
    // The runtime type of defaultValue picks the getter, and the result is cast to Boolean, so a
    // read that is not a Boolean fails the cast.
    trySend(
        when (defaultValue) {
            is String -> preferences.getString(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            is Set<*> -> preferences.getStringSet(key, (defaultValue as Set<String>))
            is MutableSet<*> -> preferences.getStringSet(key, (defaultValue as MutableSet<String>))
            else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.java.name}")
        } as Boolean
    )

    val listener = AppReviewedListener(
        key,
        this,
        preferences,
        defaultValue,
    )

    preferences.registerOnSharedPreferenceChangeListener(listener)

    awaitClose(AppReviewedUnregister(preferences, listener))
}
