/*
 * Normalizes a public room id, rejects ids outside a fixed set of 22, and tells the backend to
 * switch to it.
 */
package com.backend.social.nativeapp

import java.util.Locale
import org.json.JSONObject

internal suspend fun updatePublicRoom(client: BackendClient, rawRoomId: String): String {
    val roomId = rawRoomId.trim().lowercase(Locale.ROOT)
    if (roomId !in setOf(
            "global", "en", "fr", "es", "ru", "pt", "ja", "zh", "ar", "de", "it", "hi", "id", "tr",
            "ko", "vi", "nl", "pl", "uk", "fa", "th", "ro",
        )
    ) {
        // Rejection happens before any request; " FR " passes as "fr", while "fr-ca" throws.
        throw NativeAppException("Salon public non pris en charge", 0)
    }
    val response = client.request("POST", "/update-room", JSONObject().put("roomId", roomId).toString())
    BackendClient.throwOnError(client, response)
    return roomId
}
