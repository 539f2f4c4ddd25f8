package com.backend.social.nativeapp

import org.json.JSONObject

/** Sends the old password, the new password and the confirmation code to the backend. */
internal class UpdatePasswordRequest(private val model: BackendClient, private val conversations: String, private val hostnames: String, private val `package`: String) {
    internal suspend fun run() {
        // Only the code is trimmed. Both passwords are sent exactly as typed, spaces included.
        val body = JSONObject().put("oldPassword", conversations).put("newPassword", hostnames).put("code", `package`.trim()).toString()
        val j = model.request("POST", "/update-password", body)
        model.throwOnError(j)
    }
}
