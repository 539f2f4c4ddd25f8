/*
 * Sends only the privacy settings that were given, so null settings are left out of the body. For
 * example, passing only allowSearch = false posts {"allowSearch":false}. Errors are raised through
 * throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal class UpdatePrivacyAction(
    private val acceptDms: Boolean?,
    private val acceptGroupInvites: Boolean?,
    private val allowSearch: Boolean?,
    private val showOnlineStatus: Boolean?,
    private val chatActivityNotifications: Boolean?,
    private val api: BackendClient,
) {
    suspend fun run() {
        val body = JSONObject()
            .apply {
                acceptDms?.let { put("acceptDms", it) }
                acceptGroupInvites?.let { put("acceptGroupInvites", it) }
                allowSearch?.let { put("allowSearch", it) }
                showOnlineStatus?.let { put("showOnlineStatus", it) }
                chatActivityNotifications?.let { put("chatActivityNotifications", it) }
            }
            .toString()
        BackendClient.throwOnError(api, api.requestWithRefresh("POST", "/update-privacy", body))
    }
}
