/*
 * Runs a review prompt that remote config can turn off. It asks whether the user likes the app. A
 * yes starts the Play in-app review; a no offers to send feedback by email. Each dialog is bridged
 * into the coroutine with suspendCoroutine, so show suspends until a button is tapped, and the two
 * questions are asked one after the other.
 */
package com.evnoza.blocker.phone.security.presentation.review

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.ConfigManager
import com.evnoza.blocker.phone.security.common.Constants
import com.evnoza.blocker.phone.security.common.sendEmail
import com.evnoza.blocker.phone.security.presentation.dialog.ConfirmationDialogFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReviewManagerImpl(
    private val reviewManager: com.google.android.play.core.review.ReviewManager,
    private val configManager: ConfigManager
): ReviewManager {

    override suspend fun show(activity: Activity, fm: FragmentManager) {
        // When the RATE_REQUEST flag is false, no dialog is shown at all.
        val rateRequest = configManager.getBoolean(Constants.RemoteConfig.Key.RATE_REQUEST)
        if (!rateRequest)
            return

        val liked = showLikeAppConfirmationDialog(activity, fm)
        if (liked) {
            showInAppRatingDialog(activity)
        } else {
            val wantToWriteReview = showLeaveReviewByEmailDialog(activity, fm)
            if (wantToWriteReview) {
                // Opens the email helper with the fixed support address and
                // Constants.SUPPORT_MESSAGE.
                sendEmail(activity, "support@company.example", Constants.SUPPORT_MESSAGE)
            }
        }
    }

    /**
     * Resumes with true for the positive button and false for the negative. If a listener fired
     * twice, resume would throw, because a suspendCoroutine continuation may be resumed only once.
     */
    private suspend fun showLikeAppConfirmationDialog(activity: Activity, fm: FragmentManager): Boolean = suspendCoroutine { cont ->
        ConfirmationDialogFragment.show(activity, fm, R.string.you_like_app, R.string.yes, R.string.no, object : ConfirmationDialogFragment.Listener {
            override fun onPositiveClicked() {
                cont.resume(true)
            }

            override fun onNegativeClicked() {
                cont.resume(false)
            }
        })
    }

    /**
     * Same bridge as the like-app question, asking whether to send a review by email.
     */
    private suspend fun showLeaveReviewByEmailDialog(activity: Activity, fm: FragmentManager): Boolean = suspendCoroutine { cont ->
        ConfirmationDialogFragment.show(activity, fm, R.string.want_leave_review_email, R.string.yes, R.string.no,
            object : ConfirmationDialogFragment.Listener {
                override fun onPositiveClicked() {
                    cont.resume(true)
                }

                override fun onNegativeClicked() {
                    cont.resume(false)
                }
            }
        )
    }

    /**
     * Does not suspend, so show returns before the Play request completes. A failed request is
     * dropped and no rating UI appears. The launch result is not awaited.
     */
    private fun showInAppRatingDialog(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                reviewManager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
