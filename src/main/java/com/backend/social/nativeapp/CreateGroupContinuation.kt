/*
 * Creates a group by posting its name and member list to the backend, then builds a NativeGroup
 * from the "group" object in the reply.
 */
package com.backend.social.nativeapp

import org.json.JSONArray
import org.json.JSONObject

suspend fun createGroup(
    api: BackendClient,
    groupName: String,
    memberNames: List<String>,
): NativeGroup {
    // The name is cut to 80 characters. Each member is trimmed and cut to 64, blanks are dropped
    // and exact duplicates are removed, so "Ann" and "ann" both stay.
    val body = JSONObject()
        .put("name", groupName.trim().take(80))
        .put("members", JSONArray(memberNames.map { it.trim().take(64) }.filter { it.isNotBlank() }.distinct()))
        .toString()
    val response = api.requestWithRefresh("POST", "/groups", body)
    api.throwOnError(response)
    // A reply with no "group" object fails with code 0. Missing fields fall back to 1 member, 20
    // max members and time 0.
    val group = JSONObject(response.body).optJSONObject("group")
        ?: throw NativeAppException("Réponse groupe invalide", 0)
    return NativeGroup(
        id = group.optString("id").take(64),
        name = group.optString("name").take(80),
        owner = group.optString("owner").take(64),
        membersCount = group.optInt("membersCount", 1),
        maxMembers = group.optInt("maxMembers", 20),
        lastMessage = group.optString("lastMessage").take(500),
        lastMessageSender = group.optString("lastMessageSender").take(64),
        lastMessageAt = group.optLong("lastMessageAt", 0L),
    )
}
