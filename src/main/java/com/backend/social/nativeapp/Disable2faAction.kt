/*
 * Sends the password and the trimmed code to /disable-2fa through requestWithRefresh, and lets
 * BackendClient.throwOnError throw if the response signals failure.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

internal class Disable2faAction(
    private val api: BackendClient,
    private val password: String,
    private val code: String,
) {
    suspend fun run() {
        val body = JSONObject()
            .put("password", password)
            .put("code", code.trim())
            .toString()
        BackendClient.throwOnError(api, api.requestWithRefresh("POST", "/disable-2fa", body))
    }
}
