/*
 * Posts an empty JSON object to one news item's seen path, URL-encoding its id, and hands the
 * response to throwOnError.
 */
package com.backend.social.nativeapp

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

suspend fun markNewsSeen(client: BackendClient, newsId: String) {
    val path = "/api/app-news/" + URLEncoder.encode(newsId, StandardCharsets.UTF_8.toString()) + "/seen"
    client.throwOnError(client.requestWithRefresh("POST", path, "{}"))
}
