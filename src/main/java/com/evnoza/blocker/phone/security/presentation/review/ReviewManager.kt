/*
 * Contract for a suspending review prompt shown from an activity.
 */
package com.evnoza.blocker.phone.security.presentation.review

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface ReviewManager {
    suspend fun show(activity: Activity, fm: FragmentManager)
}
