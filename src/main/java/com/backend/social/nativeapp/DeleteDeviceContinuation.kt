/*
 * Sends the session id, password and two-factor code to the device-deletion endpoint and reports
 * whether the response marks the removed session as current.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun BackendClient.deleteDeviceWithCurrentFlag(
    sessionId: String,
    password: String,
    twoFactorCode: String
): Boolean {
    val body = JSONObject()
        .put("id", sessionId.trim().take(128))
        .put("password", password)
        .put("code", twoFactorCode.trim())
        .toString()
    val response = requestWithRefresh("POST", "/delete-device", body)
    throwOnError(response)
    // A body without a boolean "current" field yields false.
    return JSONObject(response.body).optBoolean("current", false)
}
