package com.evnoza.blocker.phone.security.data.entity

enum class SubscriptionType {
    Month,
    Year;

    companion object {
        // Case-insensitive lookup; unknown values fall back to Year
        fun get(value: String): SubscriptionType {
            // Matches on the lowercased constant name, so "MONTH" and "month" both give Month and
            // an empty string gives Year.
            return values().firstOrNull {
                it.toString().lowercase() == value.lowercase()
            } ?: Year
        }
    }
}
