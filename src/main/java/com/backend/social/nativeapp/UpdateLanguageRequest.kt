/*
 * Sends the chosen language to the backend after checking it against a fixed set of two-letter
 * codes, and throws NativeAppException for any other value.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class UpdateLanguageRequest(
    private val api: BackendClient,
    private val language: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val supported = setOf("en", "fr", "es", "ru", "pt", "ja", "zh", "ar", "de", "it", "hi", "id", "tr", "ko", "vi", "nl", "pl", "uk", "fa", "th", "ro")
        // The value is trimmed and lowercased first, so " FR " is accepted and sent as "fr".
        val code = language.trim().lowercase()
        if (code !in supported) {
            throw NativeAppException("Langue non prise en charge", 0)
        }
        val body = JSONObject().put("language", code).toString()
        val response = api.requestWithRefresh("POST", "/update-language", body)
        api.throwOnError(response)
    }
}
