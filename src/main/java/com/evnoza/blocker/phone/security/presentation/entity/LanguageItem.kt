/*
 * Describes a language choice; country is optional and defaults to null.
 */
package com.evnoza.blocker.phone.security.presentation.entity

data class LanguageItem(
    val title: String,
    val language: String,
    val country: String? = null,
)
