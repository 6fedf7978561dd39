/*
 * Holds an app's package, display label and whether it is blocked.
 */
package com.evnoza.blocker.phone.security.data.entity

data class UserApplication(
    val pkg: String,
    val label: String,
    val blocked: Boolean
)
