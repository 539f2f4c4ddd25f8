package com.backend.social.nativeapp

/**
 * Answers a session refresh event by asking the client to refresh its session.
 */
suspend fun handleSessionRefreshEvent(client: ApiClient) = client.refreshSession()
