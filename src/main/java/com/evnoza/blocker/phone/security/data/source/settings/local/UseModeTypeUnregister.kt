/*
 * Unregisters one preference change listener when invoked; because it is a () -> Unit, it can be
 * passed directly where awaitClose expects a block.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences

class UseModeTypeUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
) : () -> Unit {

    override operator fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
