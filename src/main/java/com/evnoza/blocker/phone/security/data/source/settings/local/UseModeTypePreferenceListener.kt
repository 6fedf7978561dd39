/*
 * A preference change listener that pushes a String preference into a producer channel: on each
 * change to its own key it re-reads the value with the getter matching defaultValue's runtime type
 * and sends it through trySend.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class UseModeTypePreferenceListener(
    private val key: String,
    private val scope: ProducerScope<String>,
    private val preferences: SharedPreferences,
    private val defaultValue: Any
) : SharedPreferences.OnSharedPreferenceChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
        // Changes to other keys are ignored, and so is a null changedKey.
        if (key == changedKey) {
            // The value read is cast to String, so an Int default, for example, returns an Int
            // that fails the cast.
            scope.trySend(
                when (defaultValue) {
                    is String -> preferences.getString(key, defaultValue)
                    is Int -> preferences.getInt(key, defaultValue)
                    is Long -> preferences.getLong(key, defaultValue)
                    is Boolean -> preferences.getBoolean(key, defaultValue)
                    is Float -> preferences.getFloat(key, defaultValue)
                    is Set<*> -> preferences.getStringSet(key, (defaultValue as Set<String>))
                    is MutableSet<*> -> preferences.getStringSet(key, (defaultValue as MutableSet<String>))
                    else -> throw IllegalArgumentException("generic type not handle ${String::class.java.name}")
                } as String
            )
        }
    }
}
