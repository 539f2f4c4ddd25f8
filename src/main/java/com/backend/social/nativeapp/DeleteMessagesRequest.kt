package com.backend.social.nativeapp

import org.json.JSONObject

/** Asks the backend to delete the user's private messages with one contact. */
internal class DeleteMessagesRequest(private val model: BackendClient, private val conversations: String) {
    internal suspend fun run() {
        // The contact is trimmed and cut to 64 characters before sending.
        val body = JSONObject().put("contact", conversations.trim().take(64)).toString()
        val j = model.request("POST", "/delete-my-private-messages", body)
        model.throwOnError(j)
    }
}
