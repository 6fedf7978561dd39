package com.evnoza.blocker.phone.security.data.entity

data class WebSubscription(
    val active: Boolean,
    val status: Status?,
    val trial: Boolean,
    val dateNextCharge: String?
) {

    /**
     * The stored strings equal the constant names, and matching on them is case-sensitive.
     */
    enum class Status(private val value: String) {
        Active("Active"),
        Trial("Trial"),
        NonRenewing("NonRenewing"),
        Canceled("Canceled"),
        Expired("Expired"),
        Unknown("Unknown");

        companion object {
            /**
             * Returns null for null or unrecognised strings, not Unknown; Unknown is returned only
             * for the exact string "Unknown".
             */
            fun get(value: String?): Status? {
                for (status in values()) {
                    if (status.value == value) return status
                }
                return null
            }
        }
    }
}
