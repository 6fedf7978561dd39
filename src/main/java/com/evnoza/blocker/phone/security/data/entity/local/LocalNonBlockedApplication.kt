/*
 * Pairs a package name with a required creation date, and gives constant names for its table and
 * package column.
 */
package com.evnoza.blocker.phone.security.data.entity.local

import java.util.Date

data class LocalNonBlockedApplication(
    val pkg: String,

    val createdAt: Date,
) {
    companion object {
        const val TABLE_NAME = "non_blocked_applications"
        const val COLUMN_NAME_PKG = "pkg"
    }
}
