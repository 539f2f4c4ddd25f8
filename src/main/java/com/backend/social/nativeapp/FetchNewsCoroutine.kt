/*
 * Fetches the current app news item with a GET to /api/app-news and turns its "news" object into a
 * NativeAppNews. It returns null when the response has no usable item.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class FetchNewsCoroutine(
    private val api: NativeApi,
) : suspend (CoroutineScope) -> NativeAppNews? {
    override suspend fun invoke(scope: CoroutineScope): NativeAppNews? {
        val response = api.requestWithRefresh(
            method = "GET",
            requestUrl = "/api/app-news",
            body = null
        )
        api.throwOnError(response)
        // A missing or non-object "news" field yields null. For fields present in the object but
        // missing a key, optString gives "", so the title, body, CTA and date can each be empty.
        val news = JSONObject(response.body).optJSONObject("news") ?: return null
        val id = news.optString("id")
        // A blank id, such as "" or "  ", is treated as no news.
        if (id.isBlank()) return null
        return NativeAppNews(
            id = id,
            publishedAt = news.optString("publishedAt"),
            titleKey = news.optString("titleKey"),
            bodyKey = news.optString("bodyKey"),
            ctaKey = news.optString("ctaKey"),
        )
    }
}
