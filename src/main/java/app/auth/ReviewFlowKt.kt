package app.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts the review flow for [reviewInfo] and suspends until its task
 * completes.
 */
internal suspend fun launchReviewFlow(
    manager: ReviewManager,
    activity: Activity,
    reviewInfo: ReviewInfo,
) {
    manager.launchReviewFlow(activity, reviewInfo).awaitTask()
}

/**
 * Requests a [ReviewInfo] and suspends until the task delivers it.
 */
internal suspend fun requestReviewFlow(manager: ReviewManager): ReviewInfo {
    return manager.requestReviewFlow().awaitTask()
}

/**
 * Suspends until this task settles, resuming with the task's result or with
 * its exception.
 */
internal suspend fun <T> Task<T>.awaitTask(): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { }
        // A task that has already settled resumes at once. Listeners are attached only while it is
        // still pending.
        if (!isComplete) {
            val resumeAction: (T) -> Unit = { continuation.resume(it) }
            val successListener = com.google.android.gms.tasks.OnSuccessListener<T> { resumeAction(it) }
            val executor = java.util.concurrent.Executor { it.run() }
            // Both listeners run on the same executor and resume the same continuation.
            addOnSuccessListener(executor, successListener)
            addOnFailureListener(executor) { continuation.resumeWithException(it) }
        } else if (isSuccessful) {
            continuation.resume(result)
        } else {
            // A completed task that did not succeed resumes with its exception, which is rethrown
            // at the suspension point.
            continuation.resumeWithException(exception!!)
        }
    }
