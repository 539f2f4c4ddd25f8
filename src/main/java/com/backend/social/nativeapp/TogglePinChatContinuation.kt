/*
 * Toggles whether a chat is pinned on the backend and returns the new pinned state from the reply,
 * or false if the reply has none.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun togglePinChat(api: BackendClient, contact: String): Boolean {
    val response = api.requestWithRefresh("POST", "/toggle-pin-chat", JSONObject()
        .put("contact", contact.trim().take(64))
        .toString())
    api.throwOnError(response)
    return JSONObject(response.body).optBoolean("pinned", false)
}
