/*
 * Lists the two notification modes: General and TurnProtection.
 */
package com.evnoza.blocker.phone.security.data.entity

enum class NotificationModeType {
    General,
    TurnProtection
}
