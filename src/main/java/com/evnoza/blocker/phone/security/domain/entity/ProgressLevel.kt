/*
 * Holds scan progress as current against total, plus an optional app.
 */
package com.evnoza.blocker.phone.security.domain.entity

data class ProgressLevel(
    val current: Int,
    val total: Int,
    val scanApp: ScanApp?
)
