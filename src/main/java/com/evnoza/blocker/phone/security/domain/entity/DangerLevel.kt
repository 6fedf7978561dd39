/*
 * Three danger grades whose ordinals are DANGER 0, RISK 1 and SAFE 2.
 */
package com.evnoza.blocker.phone.security.domain.entity

enum class DangerLevel {
    DANGER,
    RISK,
    SAFE
}
