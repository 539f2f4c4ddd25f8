/*
 * Sends the user's edited profile details to the backend in one POST and raises an error if the
 * response reports a failure.
 */
package com.backend.social.nativeapp

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UpdateProfileDetails(
    completion: Continuation<*>?,
    val api: BackendClient,
    val bio: String,
    val status: String,
    val displayName: String,
    val showProfileDetails: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Limits are applied before sending. Bio is cut to 120 characters and status to 48, both
        // as typed. The display name is trimmed and then cut to 32, so "  x  " is sent as "x".
        val response = api.requestWithRefresh(
            "POST",
            "/update-profile-details",
            JSONObject()
                .put("bio", bio.take(120))
                .put("status", status.take(48))
                .put("showProfileDetails", showProfileDetails)
                .put("displayName", displayName.trim().take(32))
                .toString()
        )
        BackendClient.throwOnError(api, response)
    }
}
