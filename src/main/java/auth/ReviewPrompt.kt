package auth

import android.app.Activity
import app.auth.launchReviewFlow
import app.auth.requestReviewFlow
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** Set by the first activityInit of the process, so the review prompt runs at most once. */
var started: Boolean = false

/** Asks Play for a [ReviewInfo] (app.auth.requestReviewFlow). */
internal suspend fun ReviewManager.requestReviewFlow2(): ReviewInfo = requestReviewFlow(this)

/** Shows the review flow over [activity] and waits for it to end (app.auth.launchReviewFlow). */
internal suspend fun ReviewManager.launchReviewFlow2(activity: Activity, reviewInfo: ReviewInfo) =
    launchReviewFlow(this, activity, reviewInfo)
