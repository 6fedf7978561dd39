/*
 * Contract for components that answer a back press with a Boolean result.
 */
package com.evnoza.blocker.phone.security.presentation.base

interface OnBackPressedCatcher {
    fun onBackPressed(): Boolean
}
