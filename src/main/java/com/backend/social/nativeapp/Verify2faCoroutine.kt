/*
 * Posts the trimmed code to the 2FA verification endpoint and passes the response to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

suspend fun verify2faCoroutine(apiClient: BackendClient, code: String) {
    val body = JSONObject().put("code", code.trim()).toString()
    apiClient.throwOnError(apiClient.requestWithRefresh("POST", "/verify-2fa", body))
}
