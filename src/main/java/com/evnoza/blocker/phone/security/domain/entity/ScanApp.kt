/*
 * Describes one scanned app: identity, hash, score, optional virus details and its DangerLevel.
 */
package com.evnoza.blocker.phone.security.domain.entity

data class ScanApp(
    val id: String,
    val name: String?,
    val md5: String,
    val score: Int,
    val virusName: String?,
    val virusCategory: String?,
    val summary: String?,
    val staticDetection: Boolean,
    val dangerLevel: DangerLevel
)
