/*
 * Stores a renewed push token with the backend. A different, non-blank stored token is first
 * passed to submitFeedback, and any failure there is ignored.
 */
package com.backend.social.nativeapp

private suspend fun syncPage(repository: BackendClient, requestedKey: String): Result<Unit> {
    val currentKey = repository.getPushToken()
    if (currentKey.isNotBlank() && currentKey != requestedKey) {
        runCatching {
            repository.submitFeedback(currentKey)
        }
    }
    // Only this block's outcome is returned; if deleteVoice throws, setPushToken never runs.
    return runCatching {
        repository.deleteVoice(requestedKey)
        repository.setPushToken(requestedKey)
    }
}

/** Syncs a renewed push token with the backend ([NativeFirebaseMessagingService.onNewToken]). */
internal suspend fun syncPageCoroutine(repository: BackendClient, token: String): Result<Unit> = syncPage(repository, token)
