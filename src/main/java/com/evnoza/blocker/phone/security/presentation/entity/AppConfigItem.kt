package com.evnoza.blocker.phone.security.presentation.entity

/**
 * One remote config key with the value the config manager returns for it, as text.
 */
data class AppConfigItem(
    val key: String,
    val value: String,
)
