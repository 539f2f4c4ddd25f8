package com.backend.social.nativeapp

import org.json.JSONObject

/** Sets the disappearing-message timer for a conversation at the server.
 *  Returns the TTL the server actually applied, falling back to the requested value when the
 *  response omits it. */
private suspend fun setEphemeralTtlRequest(api: BackendClient, contact: String, ttlSeconds: Int): Int {
    val body = JSONObject()
        .put("contact", contact.trim().take(64))
        .put("ttlSeconds", ttlSeconds)
        .toString()
    val response = api.requestWithRefresh("POST", "/api/private/ephemeral", body)
    BackendClient.throwOnError(api, response)
    // Request 30 and response {"ttlSeconds":60} returns 60; a body without the key returns 30.
    return JSONObject(response.body).optInt("ttlSeconds", ttlSeconds)
}

// The request for callers outside this file (NativeAppRepository.setEphemeralTtl).
internal suspend fun setEphemeralTtl(api: BackendClient, contact: String, ttlSeconds: Int): Int = setEphemeralTtlRequest(api, contact, ttlSeconds)
