/*
 * Requests one page of a group's message history and turns the JSON reply into a
 * NativeGroupMessagePage. The group and optional cursor are trimmed and URL-encoded into a GET
 * path, which is sent through the client's requestWithRefresh. Each message entry is clipped to
 * fixed lengths, and entries lacking required fields are dropped. Reply and reactions are optional
 * per entry. fetchGroupMessagePage is the entry point the conversation screen uses.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONObject

private suspend fun fetchMessagePageCoroutine(
    group: String,
    before: String?,
    apiClient: BackendClient,
): NativeGroupMessagePage {
    // Trimmed before encoding so surrounding spaces never reach the path; URLEncoder uses form
    // encoding, so an inner space becomes "+".
    val encodedGroup = URLEncoder.encode(group.trim(), StandardCharsets.UTF_8.toString())
    // Always 60, because 60 already lies within 1..100.
    val pageSize = 60.coerceIn(1, 100)
    // A null, empty or whitespace-only cursor counts as no cursor, which requests the newest page.
    val cursor = before?.trim()?.takeIf { it.isNotBlank() }
    val url =
        buildString {
            // Example: group " team a " with before "abc" gives
            // "/groups/team+a/messages?limit=60&before=abc".
            append("/groups/$encodedGroup/messages?limit=$pageSize")
            cursor?.let {
                append("&before=")
                append(URLEncoder.encode(it, StandardCharsets.UTF_8.toString()))
            }
        }
    val response = apiClient.requestWithRefresh("GET", url, null)
    // Error responses go to throwOnError before the body is parsed.
    apiClient.throwOnError(response)
    // A body that is not a JSON object makes the JSONObject constructor throw, and that exception
    // reaches the caller.
    val root = JSONObject(response.body)
    // A missing or non-array "messages" value yields an empty message list rather than a failure.
    val messages = root.optJSONArray("messages") ?: JSONArray()
    // Missing "hasMore" reads as false, and a missing "nextCursor" reads as an empty string
    // through optString.
    return NativeGroupMessagePage(
        messages =
            buildList {
                // At most 300 entries are read, however many the server sends.
                for (index in 0 until messages.length().coerceAtMost(300)) {
                    val value = messages.optJSONObject(index) ?: continue
                    val sender = value.optString("sender").take(64)
                    val text = value.optString("text").take(500)
                    val serverMsgId = value.optString("serverMsgId").take(128)
                    // optString gives "" for a missing key; the literal text "null" is also
                    // treated as no clip.
                    val voiceId = value.optString("voiceId").take(128).takeIf { it.isNotBlank() && it != "null" }
                    // A message needs a sender, an id and either text or a voice clip.
                    if (sender.isBlank() || serverMsgId.isBlank() || (text.isBlank() && voiceId == null)) continue
                    // A reply keeps only 120 characters of text, against 500 for the message body.
                    val replyObject = value.optJSONObject("replyTo")
                    val reply =
                        replyObject?.let {
                            ChatReply(
                                from = it.optString("sender").take(64),
                                text = it.optString("text").take(120),
                            )
                        }
                    val reactions =
                        buildMap {
                            val reactionsObject = value.optJSONObject("reactions")
                            if (reactionsObject != null) {
                                for (emoji in reactionsObject.keys()) {
                                    // Non-numeric counts read as 0 and are dropped like negatives.
                                    // Keys that share their first 16 characters collapse into one
                                    // entry holding the count put last.
                                    val count = reactionsObject.optInt(emoji, 0)
                                    if (count > 0) put(emoji.take(16), count)
                                }
                            }
                        }
                    // A missing createdAt becomes 0, and the voice duration is clamped to
                    // 0..120000 ms, e.g. 150000 becomes 120000 and -5 becomes 0.
                    add(
                        NativeGroupMessage(
                            sender = sender,
                            text = text,
                            serverMsgId = serverMsgId,
                            createdAt = value.optLong("createdAt", 0L),
                            reply = reply,
                            reactions = reactions,
                            voiceId = voiceId,
                            voiceDurationMs = value.optInt("voiceDurationMs", 0).coerceIn(0, 120_000),
                        ),
                    )
                }
            },
        hasMore = root.optBoolean("hasMore", false),
        nextCursor = root.optString("nextCursor"),
    )
}

/** One page of a group's history (newest first page when [before] is null), for NativeGroupConversation. */
internal suspend fun fetchGroupMessagePage(group: String, before: String?, apiClient: BackendClient): NativeGroupMessagePage =
    fetchMessagePageCoroutine(group, before, apiClient)
