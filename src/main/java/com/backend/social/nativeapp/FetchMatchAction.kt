/*
 * Fetches the match for its stored group id through the client.
 */
package com.backend.social.nativeapp

class FetchMatchAction(
    private val api: BackendClient,
    private val groupId: String,
) {
    suspend operator fun invoke() = api.fetchMatchAsync(groupId)
}
