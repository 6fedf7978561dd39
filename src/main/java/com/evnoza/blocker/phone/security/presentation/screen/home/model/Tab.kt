/*
 * Defines three tabs: Scan, SpamProtection and Settings, in that order.
 */
package com.evnoza.blocker.phone.security.presentation.screen.home.model

enum class Tab {
    Scan, SpamProtection, Settings
}
