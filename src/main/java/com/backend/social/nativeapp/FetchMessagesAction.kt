/*
 * Fetches one conversation over HTTP and maps its JSON array to NativePrivateMessage values, using
 * the same length caps and skip rules as the live socket path.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONArray

// Loads the stored conversation with a contact; at most 300 entries are read.
internal suspend fun fetchMessages(api: BackendClient, contact: String): List<NativePrivateMessage> {
    // The contact is trimmed and form-encoded, so a space becomes +.
    val path = "/get-messages?contact=" + URLEncoder.encode(contact.trim(), StandardCharsets.UTF_8.toString())
    val response = api.request("GET", path, null)
    // ensureSuccess runs before parsing, so an error body is never read as messages; a body that
    // is not a JSON array makes JSONArray throw.
    api.ensureSuccess(response)
    val array = JSONArray(response.body)
    return buildList {
        for (index in 0 until minOf(array.length(), 300)) {
            val json = array.optJSONObject(index) ?: continue
            val sender = json.optString("SENDER").take(64)
            val msgText = json.optString("MESSAGE_TEXT").take(500)
            val serverId = json.optString("SERVER_MSG_ID").take(128)
            val voiceId = json.optString("voiceId").take(128).takeIf { it.isNotBlank() && it != "null" }
            // Entries without a sender, without both text and a voice id, or without a server id
            // are skipped, yet they still count toward the 300 read.
            if (sender.isBlank() || (msgText.isBlank() && voiceId == null) || serverId.isBlank()) continue
            val reply = json.optJSONObject("REPLY_TO")?.let {
                NativeReplyPreview(it.optString("sender").take(64), it.optString("text").take(120))
            }
            val reactions = mutableMapOf<String, Int>()
            json.optJSONObject("REACTIONS")?.let { reactionsObject ->
                for (emoji in reactionsObject.keys()) {
                    val count = reactionsObject.optInt(emoji, 0)
                    if (count > 0) reactions[emoji.take(16)] = count
                }
            }
            add(
                NativePrivateMessage(
                    sender,
                    msgText,
                    serverId,
                    json.optLong("CREATED_AT", 0L),
                    reply, reactions,
                    voiceId,
                    json.optInt("voiceDurationMs", 0).coerceIn(0, 120000),
                    json.optString("voiceMimeType", "audio/mp4").take(48),
                )
            )
        }
    }
}
