/*
 * Pairs a package name with an optional creation date that defaults to null when omitted.
 */
package com.evnoza.blocker.phone.security.data.entity.local

import java.util.Date

data class LocalDisabledApplication(
    val pkg: String,

    val createdAt: Date? = null,
)
