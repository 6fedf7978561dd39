/*
 * Models a web subscription as an active flag, an optional status, a trial flag and the next
 * charge date kept as a string. Status parses raw strings by exact match. The helpers treat a
 * missing subscription as inactive and turn each status into a localized message.
 */
package com.evnoza.blocker.phone.security.data.entity

import android.content.res.Resources

import com.evnoza.blocker.phone.security.R

data class WebSubscription(
    val active: Boolean,
    val status: Status?,
    val trial: Boolean,
    val dateNextCharge: String?
) {

    enum class Status(private val value: String) {
        Active("Active"),
        Trial("Trial"),
        NonRenewing("NonRenewing"),
        Canceled("Canceled"),
        Expired("Expired"),
        Unknown("Unknown");

        companion object {
            /**
             * Compares each constant's value case-sensitively. A null value or any unrecognized
             * string, such as "active" in lowercase, returns null rather than Unknown.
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

// =========================================================================
// region Helper Functions
// =========================================================================

/** Returns whether the subscription is active; false when there is none */
val WebSubscription?.isActive: Boolean get() {
    // A null receiver means there is no subscription, so it reads as inactive instead of throwing.
    // Only the active flag is used; status and trial are ignored.
    if (this == null) return false
    return active
}

/** Map a subscription status to a human-readable (and localized) message */
fun WebSubscription.Status.toHuman(res: Resources): String {
    return res.getString(
        when (this) {
            WebSubscription.Status.Active -> R.string.webSubStatus_active_msg
            WebSubscription.Status.Trial -> R.string.webSubStatus_trial_msg
            WebSubscription.Status.NonRenewing -> R.string.webSubStatus_nonRenewing_msg
            WebSubscription.Status.Canceled -> R.string.webSubStatus_canceled_msg
            WebSubscription.Status.Expired -> R.string.webSubStatus_expired_msg
            WebSubscription.Status.Unknown -> R.string.webSubStatus_unknown_msg
        }
    )
}

// endregion
