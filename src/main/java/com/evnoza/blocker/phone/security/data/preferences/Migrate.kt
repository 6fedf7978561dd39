/*
 * Base for preference migrations: each one declares its target version, and the default migrate
 * only stores that version in preferences.
 */
package com.evnoza.blocker.phone.security.data.preferences

import android.content.SharedPreferences

import com.evnoza.blocker.phone.security.common.Constants.Preferences.Keys

import org.koin.core.component.KoinComponent

internal interface Migrate : KoinComponent {

    val version: Int

    suspend fun migrate(preferences: SharedPreferences) {
        with(preferences.edit()) {
            putInt(Keys.PREF_VERSION, version)
            // commit writes synchronously, so the helper's next version read sees the new value.
            commit()
        }
    }
}
