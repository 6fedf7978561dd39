package com.evnoza.blocker.phone.security.domain.entity

/**
 * Carries a snoozed notification's identity (package, key, group key) together with whether it is
 * hidden.
 */
data class HiddenSnoozeNotification(
    val pkg: String,
    val key: String,
    val groupKey: String,
    val hidden: Boolean,
)
