/*
 * Tells the result screen whether its count means flagged apps or removed ones.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_result

enum class AppsType {
    UNSAFE_APPS,
    DELETED_UNSAFE_APPS,
}
