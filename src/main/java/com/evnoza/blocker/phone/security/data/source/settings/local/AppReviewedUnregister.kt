/*
 * Wraps the removal of a preference change listener as a plain () -> Unit, so it can be given to
 * awaitClose as its close block.
 */
package com.evnoza.blocker.phone.security.data.source.settings.local

import android.content.SharedPreferences

class AppReviewedUnregister(
    private val preferences: SharedPreferences, private val listener: SharedPreferences.OnSharedPreferenceChangeListener) : () -> Unit {
    override fun invoke() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
