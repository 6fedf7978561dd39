/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): a small
 * working replacement. Defaults come from an XML resource (setDefaultsAsync, parsed by
 * DefaultsXmlParser). The "server" is a local JSON file of key -> value that the system property
 * remoteconfig.file names: fetchAndActivate reads it and activates its values over the defaults;
 * without the property nothing is fetched. Fetches are not throttled.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import java.io.File
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var defaults = emptyMap<String, String>()

    @Volatile
    private var active = emptyMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        defaults = DefaultsXmlParser.getDefaultsFromXml(application(), resourceId)
        return Tasks.forResult(null)
    }

    /** Resolves to true when the fetched values differ from the ones active before. */
    fun fetchAndActivate(): Task<Boolean> {
        val path = System.getProperty(FILE_PROPERTY) ?: return Tasks.forResult(false)
        return try {
            val json = JSONObject(File(path).readText())
            val fetched = json.keys().asSequence().associateWith { json.get(it).toString() }
            val changed = fetched != active
            active = fetched
            Tasks.forResult(changed)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** The active value, else the default, else "". */
    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key] ?: defaults[key] ?: "")

    fun getString(key: String) = getValue(key).asString()

    /**
     * Here an active value that doesn't parse gives false, 0 or 0.0; Firebase tries the default
     * value first.
     */
    fun getBoolean(key: String) = getString(key).lowercase() in TRUE_VALUES

    fun getLong(key: String) = getString(key).toLongOrNull() ?: 0L

    fun getDouble(key: String) = getString(key).toDoubleOrNull() ?: 0.0

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance

        /** Firebase finds the app's context on its own; here through the running ActivityThread. */
        private fun application() = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString() = value
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43_200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
