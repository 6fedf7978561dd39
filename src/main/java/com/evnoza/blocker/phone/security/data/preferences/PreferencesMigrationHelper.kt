/*
 * Repeats migrations until the stored preferences version reaches 1. A missing version reads as 0,
 * which selects the version 0 to 1 step.
 */
package com.evnoza.blocker.phone.security.data.preferences

import android.content.SharedPreferences

import com.evnoza.blocker.phone.security.common.Constants.Preferences.Keys

object PreferencesMigrationHelper {

    suspend fun migrate(preferences: SharedPreferences) {
        while (shouldMigrate(preferences)) {
            if (preferences.getInt(Keys.PREF_VERSION, 0) == 0) {
                MigrateV0ToV1.migrate(preferences)
            }
        }
    }

    private fun shouldMigrate(preferences: SharedPreferences): Boolean {
        // Version 1 is the newest known, so any stored value of 1 or more stops migration.
        return preferences.getInt(Keys.PREF_VERSION, 0) < 1
    }
}
