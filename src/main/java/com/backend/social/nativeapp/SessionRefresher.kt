/*
 * Marks the given news item as seen through the API client.
 */
package com.backend.social.nativeapp

class SessionRefresher(
    private val repository: ApiClient,
    private val request: NativeAppNews
) {
    suspend operator fun invoke() {
        repository.markNewsSeen(request.id)
    }
}
