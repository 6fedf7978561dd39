/*
 * Pairs a package name with the date its record was created, which is always required.
 */
package com.evnoza.blocker.phone.security.data.entity.local

import java.util.Date

data class LocalBlockedApplication(
    val pkg: String,

    val createdAt: Date,
)
