/*
 * Pairs one app count with the kind of apps it counts.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_result

data class Result(
    val appsAmount: Int,
    val appsType: AppsType,
)
