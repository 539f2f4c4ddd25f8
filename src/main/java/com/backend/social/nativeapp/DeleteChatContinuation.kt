/*
 * Asks the backend to delete the chat with a contact, whose name is trimmed and cut to 64
 * characters. An error reply is thrown.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun deleteChat(api: BackendClient, contact: String) {
    val response = api.requestWithRefresh("POST", "/delete-chat", JSONObject()
        .put("contact", contact.trim().take(64))
        .toString())
    api.throwOnError(response)
}
