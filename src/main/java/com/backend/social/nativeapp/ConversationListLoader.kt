/*
 * Loads the conversation list from the backend and turns each raw row into a conversation entry.
 * The request is made first and any error response throws before parsing. The current username is
 * fetched next and is used to decide, for each row, who the other party is and whether the last
 * message was sent by this account.
 */
package com.backend.social.nativeapp

import org.json.JSONArray

internal class ConversationListLoader(
    private val client: BackendClient,
) {
    suspend fun load(): List<NativeConversation> {
        val response = client.requestWithRefresh("GET", "/get-conversations", null)
        // Error responses throw here, so the body is parsed as a JSON array only on success.
        client.throwOnError(response)
        val data = JSONArray(response.body)
        // If the profile fetch fails, the username is empty: rows then fall back to their sender,
        // and no message is marked outgoing.
        val myUsername = runCatching {
            client.fetchUserProfile().username
        }.getOrDefault("")
        return buildConversationItems(data, myUsername)
    }

    private fun buildConversationItems(data: JSONArray, myUsername: String): List<NativeConversation> {
        val conversations = ArrayList<NativeConversation>()
        // At most 100 rows are read; any further rows are ignored.
        val count = minOf(data.length(), 100)
        for (i in 0..<count) {
            // Entries that are not JSON objects are skipped.
            val obj = data.optJSONObject(i) ?: continue
            val rawSender = obj.optString("SENDER").trim()
            val rawReceiver = obj.optString("RECEIVER").trim()

            // The other party is whichever name is not my own account;
            // when neither matches, the sender is used unless it is blank.
            val otherParty: String = when {
                rawSender.equals(myUsername, ignoreCase = true) ->
                    rawReceiver
                rawReceiver.equals(myUsername, ignoreCase = true) ->
                    rawSender
                rawSender.isNotBlank() ->
                    rawSender
                else -> rawReceiver
            }

            // Names are cut to 64 characters, and rows whose name ends up blank are dropped.
            val username = otherParty.take(64)
            if (username.isBlank()) continue

            conversations.add(
                NativeConversation(
                    username = username,
                    lastMessageText = obj.optString("MESSAGE_TEXT").take(500),
                    lastMessageTimestamp = obj.optLong("CREATED_AT", 0L),
                    pinned = obj.optBoolean("PINNED", false),
                    outgoing = myUsername.isNotBlank() && rawSender.equals(myUsername, ignoreCase = true)
                )
            )
        }
        return conversations
    }
}
