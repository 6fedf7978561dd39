/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): an analytics service is
 * not rebuilt. This plain stand-in sends nothing; it keeps what it is given in memory: the events
 * logged while collection is enabled, the user id and the user properties.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    var collectionEnabled = true
        private set
    val events = mutableListOf<Pair<String, Bundle?>>()
    var userId: String? = null
        private set
    val userProperties = mutableMapOf<String, String?>()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        // Any event name is kept here; Firebase drops events with invalid or reserved names.
        if (collectionEnabled) events += name to params
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserId(id: String?) {
        userId = id
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context) = instance
    }
}
