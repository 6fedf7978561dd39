/*
 * Feeds a preference value into a producer channel as a Boolean. It sends the current value first,
 * then registers an anonymous change listener that re-reads and resends the value whenever the
 * watched key changes. It then suspends in awaitClose until the channel is closed or cancelled,
 * and at that point the listener is unregistered.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNCHECKED_CAST")
internal suspend fun ProducerScope<Boolean>.isProtectedFlow(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any
) {
    // The getter is chosen from the runtime type of defaultValue, so a default of false reads
    // getBoolean(key, false); whatever is read must cast to Boolean.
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

    val listener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
            // The callback fires for every key in the preferences, so other keys are ignored; a
            // null changedKey never equals the non-null key.
            if (key == changedKey) {
                // trySend does not suspend, so if the channel cannot accept the value it is
                // dropped rather than blocking the preference callback.
                trySend(
                    when (defaultValue) {
                        is String -> preferences.getString(key, defaultValue)
                        is Int -> preferences.getInt(key, defaultValue)
                        is Long -> preferences.getLong(key, defaultValue)
                        is Boolean -> preferences.getBoolean(key, defaultValue)
                        is Float -> preferences.getFloat(key, defaultValue)
                        is Set<*> -> preferences.getStringSet(key, (defaultValue as Set<String>))
                        is MutableSet<*> -> preferences.getStringSet(
                            key,
                            (defaultValue as MutableSet<String>)
                        )

                        else -> throw IllegalArgumentException("generic type not handle ${Boolean::class.java.name}")
                    } as Boolean
                )
            }
        }
    }

    preferences.registerOnSharedPreferenceChangeListener(listener)

    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
