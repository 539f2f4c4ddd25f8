package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server part of a logout, as ScheduledCleanup runs it: LogoutJob (push token withdrawn,
 * POST /logout, then the stored session cleared) off the main thread. The second argument is the
 * compiled suspend lambda's completion slot; callers pass null.
 */
class CleanupTask(
    private val api: ApiClient,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() = withContext(Dispatchers.IO) { LogoutJob(api)(this) }
}
