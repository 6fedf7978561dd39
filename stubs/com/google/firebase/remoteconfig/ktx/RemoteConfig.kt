/*
 * Stand-in for Firebase Remote Config's Kotlin extensions (com.google.firebase:firebase-config-ktx,
 * not served). See ../FirebaseRemoteConfig.kt.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
