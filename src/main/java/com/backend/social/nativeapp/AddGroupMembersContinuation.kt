/*
 * Posts the trimmed usernames, each capped at 64 characters, to the members path of the group (id
 * trimmed, capped at 128) and passes the response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONArray
import org.json.JSONObject

suspend fun BackendClient.addGroupMembers(groupId: String, usernames: List<String>) {
    val body = JSONObject()
        .put("usernames", JSONArray(usernames.map { it.trim().take(64) }))
        .toString()
    val response = requestWithRefresh("POST", "/groups/${groupId.trim().take(128)}/members", body)
    throwOnError(response)
}
