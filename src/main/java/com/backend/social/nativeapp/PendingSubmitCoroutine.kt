package com.backend.social.nativeapp

/**
 * Fetches the push token from the client, then submits it as feedback.
 */
private suspend fun PendingSubmitCoroutine(repository: BackendClient) {
    val pushToken = repository.getPushToken()
    repository.submitFeedback(pushToken)
}
