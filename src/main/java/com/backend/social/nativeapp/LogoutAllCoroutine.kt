package com.backend.social.nativeapp

import org.json.JSONObject

internal suspend fun BackendClient.logoutAllCoroutine(password: String, code: String) {
    // Failures here are ignored so the logout itself still goes ahead
    runCatching {
        val token = getPushToken()
        submitFeedback(token)
    }
    // Surrounding whitespace is removed from the code; the password is sent unchanged.
    val safeCode = code.trim()
    val payload = JSONObject()
        .put("password", password)
        .put("code", safeCode)
        .toString()
    throwOnError(requestWithRefresh("POST", "/logout-all", payload))
    // Reached only if throwOnError returns normally; if it throws, the local session stays.
    clearSession()
}
