package com.evnoza.blocker.phone.security.data.preferences

import android.content.SharedPreferences

object PreferencesMigrationHelper {

    suspend fun migrate(preferences: SharedPreferences) {
        // Loops until pref_version reaches 1; each pass must raise the stored version or this
        // never ends.
        while (shouldMigrate(preferences)) {
            if (preferences.getInt("pref_version", 0) == 0) {
                MigrateV0ToV1.migrate(preferences)
            }
        }
    }

    private fun shouldMigrate(preferences: SharedPreferences): Boolean {
        return preferences.getInt("pref_version", 0) < 1
    }
}
