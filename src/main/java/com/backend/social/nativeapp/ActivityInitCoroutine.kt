/*
 * On its first call only, finds the Activity behind a Context, checks on the IO dispatcher that
 * the server enables the rating prompt and allows it now, then runs the Play review flow and saves
 * whether that flow finished without an exception.
 */
package com.backend.social.nativeapp

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import auth.launchReviewFlow2
import auth.requestReviewFlow2
import auth.runCatchingSuspend
import auth.started
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun activityInit(api: NativeApi, context: Context) {
    if (started) return
    // The flag is set before any check, so every later call returns here, even when this call
    // stopped early because no Activity was found.
    started = true
    // Remonte la chaîne des ContextWrapper jusqu'à l'Activity hôte.
    var activityContext: Context? = context
    var activity: Activity? = null
    while (activityContext is ContextWrapper) {
        if (activityContext is Activity) {
            activity = activityContext
            break
        }
        activityContext = activityContext.baseContext
    }
    val currentActivity = activity ?: return
    val shouldRate = withContext(Dispatchers.IO) {
        NativeAppRepository(api).isPlayStoreRatingPromptEnabled()
    }
    if (!shouldRate) return
    val allowed = withContext(Dispatchers.IO) {
        NativeAppRepository(api).ratingPromptPing()
    }
    if (!allowed) return
    val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    val rated = runCatching {
        val reviewInfo = reviewManager.requestReviewFlow2()
        reviewManager.launchReviewFlow2(currentActivity, reviewInfo)
    }.isSuccess
    runCatchingSuspend { api.saveRatingChoice(rated) }
}
