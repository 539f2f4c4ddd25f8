/*
 * Coroutine body that runs CleanupTask against the ApiClient through runCatchingSuspend and only
 * then invokes $onDone.
 */
package com.backend.social.nativeapp

import common.runCatchingSuspend
import kotlinx.coroutines.CoroutineScope

class ScheduledCleanup(
    val `$onDone`: () -> Unit,
    val `this$0`: ApiClient,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatchingSuspend(CleanupTask(`this$0`, null))
        `$onDone`.invoke()
    }
}
