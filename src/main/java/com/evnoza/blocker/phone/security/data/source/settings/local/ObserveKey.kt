package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reads [key] with the getter that matches the runtime type of [default].
 */
inline fun <reified T : Any> SharedPreferences.readKey(key: String, default: Any?): T {
    // The branch follows the runtime type of default, not T, so a null default or an unlisted type
    // throws IllegalArgumentException; a default whose type differs from T fails at the cast.
    @Suppress("UNCHECKED_CAST") val value = when (default) {
        is String -> getString(key, default) as T
        is Int -> getInt(key, default) as T
        is Long -> getLong(key, default) as T
        is Boolean -> getBoolean(key, default) as T
        is Float -> getFloat(key, default) as T
        is Set<*> -> getStringSet(key, default as Set<String>) as T
        is MutableSet<*> -> getStringSet(key, default as MutableSet<String>) as T
        else -> throw IllegalArgumentException("generic type not handle ${T::class.java.name}")
    }
    return value
}

/**
 * Each collector gets its own listener, registered after the current value is sent and removed
 * when the flow closes.
 */
inline fun <reified T : Any> SharedPreferences.observeKey(key: String, default: Any?): Flow<T> = callbackFlow {
    // Emit the initial value
    trySend(readKey<T>(key, default))

    // Create a new listener every time there's a new Observer
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            // Changes to other keys are ignored; a rejected trySend drops that value without
            // suspending the listener.
            trySend(readKey<T>(key, default))
        }
    }

    // Observe changes via the OnSharedPreferenceChangeListener
    registerOnSharedPreferenceChangeListener(listener)

    // Suspend until the coroutine is cancelled or the channel is closed
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}
