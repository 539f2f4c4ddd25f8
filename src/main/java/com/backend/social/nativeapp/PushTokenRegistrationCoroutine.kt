/*
 * Registers a push token: the token is trimmed and capped at 4096 characters, a blank one throws
 * with code 0, and any other is POSTed as JSON, with the result passed to throwOnError.
 */
package com.backend.social.nativeapp

import org.json.JSONObject

/** Enregistre le jeton de notification push auprès du serveur. */
suspend fun NativeAppRepository.registerPushToken(token: String) {
    val clean = token.trim().take(4096)
    if (clean.isEmpty()) throw NativeAppException("Jeton de notification invalide", 0)
    val payload = JSONObject().put("token", clean).toString()
    val result = api.requestWithRefresh("POST", "/api/mobile/push-tokens", body = payload)
    api.throwOnError(result)
}
