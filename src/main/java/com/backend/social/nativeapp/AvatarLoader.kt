/*
 * Fetches a user's avatar data URI from the backend and caches the result in the BackendClient's
 * shared maps. load() checks the cache first, then handles misses one at a time per user through a
 * mutex, checking the cache again before it sends a request.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

class AvatarLoader(
    private val repository: BackendClient,
    private val rawUsername: String,
) {
    private val username = rawUsername.trim().take(64)

    suspend fun load(): String? {
        val target = username
        if (target.isBlank()) {
            return null
        }
        // The key is lowercased with Locale.ROOT, so "Bob" and "BOB" share one cache entry and one
        // mutex.
        val key = target.lowercase(Locale.ROOT)
        // An empty cache entry marks a user without an avatar.
        repository.cache[key]?.let { cached ->
            return cached.takeIf { it.isNotBlank() }
        }
        val mutex = repository.pendingRequests.computeIfAbsent(key) { Mutex() }
        return mutex.withLock {
            // The cache is checked again under the lock, because a coroutine that waited here may
            // find the entry already filled by the one that held it.
            repository.cache[key]?.let { cached ->
                return@withLock cached.takeIf { it.isNotBlank() }
            }
            val encoded = URLEncoder.encode(target, StandardCharsets.UTF_8.toString())
            val response = repository.requestWithRefresh("GET", "/get-user-avatar/$encoded", null)
            if (response.statusCode == 404) {
                repository.cache[key] = ""
                return@withLock null
            }
            repository.throwOnError(response)
            // The code accepts only values starting with data:image/ whose length, without the
            // base64, marker, is at most 10,485,760 characters; anything else is cached as empty,
            // like a 404.
            val avatar = JSONObject(response.body)
                .optString("avatar")
                .trim()
                .takeIf { value ->
                    value.startsWith("data:image/") &&
                        value.replace("base64,", "").length <= 10 * 1024 * 1024
                }
                .orEmpty()
            repository.cache[key] = avatar
            avatar.takeIf { it.isNotBlank() }
        }
    }
}
