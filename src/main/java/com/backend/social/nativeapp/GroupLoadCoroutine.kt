package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [PrivateVoiceFetcher] for [groupId] on the IO dispatcher.
 */
class GroupLoadCoroutine(
    private val repository: BackendClient,
    private val groupId: String
) {
    /**
     * Moves the fetch onto the IO dispatcher; the caller resumes with its result.
     */
    suspend fun invoke(): Any? = withContext(Dispatchers.IO) {
        PrivateVoiceFetcher(repository, groupId).fetch()
    }
}
