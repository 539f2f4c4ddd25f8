/*
 * Links a Last.fm username to the account through a POST and returns the username the server
 * reports back, or a failure carrying its error.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class LastFmConnectTask(private val client: BackendClient, private val username: String) :
    suspend (CoroutineScope) -> Result<String> {

  override suspend fun invoke(scope: CoroutineScope): Result<String> {
    // The name is trimmed and cut to 15 characters before sending, so "  alice  " is sent as
    // "alice".
    val body = JSONObject().put("username", username.trim().take(15)).toString()
    val response = client.request("POST", "/api/connections/lastfm", body)
    val json = runCatching { JSONObject(response.body) }.getOrNull()
    return if (response.code in 200..299) {
      Result.success(json?.optString("username") ?: "")
    } else {
      val error = json?.optString("error") ?: ""
      // A body that is not JSON yields null, so a failure carries the server's error text or, if
      // that is blank or missing, "server".
      Result.failure(ApiException(error.ifBlank { "server" }))
    }
  }
}
