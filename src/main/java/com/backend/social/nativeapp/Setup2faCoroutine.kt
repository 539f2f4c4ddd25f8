/*
 * Asks the backend to start two-factor setup with the user's password, then turns the JSON reply
 * into an AuthResponse holding the QR data URL, the secret and the backup codes, each cut to a
 * fixed size.
 */
package com.backend.social.nativeapp

import org.json.JSONArray
import org.json.JSONObject

internal class Setup2faCoroutine(
    private val api: BackendClient,
    private val password: String,
) : suspend () -> AuthResponse {
    override suspend fun invoke(): AuthResponse {
        val body = JSONObject().put("password", password).toString()
        val response = api.request("POST", "/setup-2fa", body)
        // An error response throws here, before the body is parsed.
        api.throwOnError(response)
        val json = JSONObject(response.body)
        // A missing or non-array backupCodes field gives an empty code list rather than an error.
        val array = json.optJSONArray("backupCodes") ?: JSONArray()
        val qr = json.optString("qr").take(256_000)
        val secret = json.optString("secret").take(128)
        val list = mutableListOf<String>()
        // At most 16 codes are kept, each cut to 32 chars, so a reply with 20 codes yields the
        // first 16.
        val length = array.length().coerceAtMost(16)
        var index = 0
        while (index < length) {
            list.add(array.optString(index).take(32))
            index++
        }
        return AuthResponse(qrDataUrl = qr, secret = secret, backupCodes = list)
    }
}
