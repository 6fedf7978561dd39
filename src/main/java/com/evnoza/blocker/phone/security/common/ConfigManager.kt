/*
 * Holds remote configuration plus a per-audience override map. fetch activates the latest remote
 * values, then parses the remote string stored under the tracker's audience name as a JSON object
 * and keeps it as the split. Every getter checks the split first and reads the remote value only
 * when the split lacks the key, so calling fetch first lets overrides apply.
 */
package com.evnoza.blocker.phone.security.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evnoza.blocker.phone.security.common.tracker.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

// Manage fetching and retrieving configuration values
class ConfigManager(
    private val tracker: Tracker,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson,
) {

    /**
     * Starts empty so getters work before fetch; it becomes null when Gson parses an empty or
     * blank audience string.
     */
    private var _split: MutableMap<String, Any>? = mutableMapOf()

    // Fetching and activating Firebase Remote Config value, then loading the audience split
    suspend fun fetch() = withContext(Dispatchers.IO) {
        try {
            firebaseRemoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            // A failed fetch is only logged, so the split below is still read from the values
            // already active.
            Timber.e(e)
        }

        val audienceKey: String? = tracker.audience

        if (audienceKey.isNullOrEmpty()) {
            Timber.d("Tracker audience is empty, skip...")
            // With no audience the previous split stays in place, so getters keep using whatever
            // it already holds.
            return@withContext
        } else {
            val audienceSplit = firebaseRemoteConfig.getString(audienceKey)
            val audienceValuesMap = gson.fromJson<MutableMap<String, Any>>(
                audienceSplit,
                object : TypeToken<MutableMap<String, Any>>() {}.type
            )

            _split = audienceValuesMap
            Timber.d("Audience split has been loaded successfully: $_split")
        }
    }

    fun getBoolean(key: String): Boolean {
        // Example: a split of {"one_sub_mode": true} makes getBoolean("one_sub_mode") return true
        // whatever the remote value is.
        return (getSplitData()[key] ?: firebaseRemoteConfig.getBoolean(key)) as Boolean
    }

    fun getString(key: String): String {
        return (getSplitData()[key] ?: firebaseRemoteConfig.getString(key)) as String
    }

    // A split number is a Long or a Double as Gson read it, so both getters convert it.
    fun getLong(key: String): Long {
        return ((getSplitData()[key] ?: firebaseRemoteConfig.getLong(key)) as Number).toLong()
    }

    fun getDouble(key: String): Double {
        return ((getSplitData()[key] ?: firebaseRemoteConfig.getDouble(key)) as Number).toDouble()
    }

    fun getValue(key: String): Any {
        // A split hit returns the parsed object, such as a Boolean, a Number, a String or a nested
        // map or list, while a remote hit always returns a String.
        return getSplitData()[key] ?: firebaseRemoteConfig.getValue(key).asString()
    }

    private fun getSplitData(): MutableMap<String, Any> {
        // Turns a null split from parsing into an empty map so lookups fall through to remote
        // values.
        if (_split == null) {
            _split = mutableMapOf()
        }
        return _split!!
    }
}
