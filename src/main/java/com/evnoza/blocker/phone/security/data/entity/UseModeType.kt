/*
 * Lists the use modes: none, subscription, or demo.
 */
package com.evnoza.blocker.phone.security.data.entity

enum class UseModeType {
    None,
    Subscription,
    Demo
}
