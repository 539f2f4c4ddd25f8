/*
 * Sends DELETE to /groups/ plus the trimmed id, cut to 128 characters, and passes the response to
 * throwOnError.
 */
package com.backend.social.nativeapp

internal suspend fun LeaveGroup(client: BackendClient, groupId: String) {
    val path = "/groups/".plus(groupId.trim().take(128))
    val response = client.requestWithRefresh("DELETE", path, null)
    client.throwOnError(response)
}
