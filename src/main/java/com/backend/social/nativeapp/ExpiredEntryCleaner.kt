package com.backend.social.nativeapp

import kotlinx.coroutines.delay

/** Every second, drops the typing entries whose expiry time has passed. */
internal class ExpiredEntryCleaner(
    private val cache: TypingState,
) {
    internal suspend fun run() {
        while (true) {
            delay(1_000)
            val now = System.currentTimeMillis()
            val typingByUser = cache.typingByUser
            // Keys are collected first and removed afterwards, so the map is not changed while it
            // is iterated. An entry stays until its time is strictly past.
            val toRemove = typingByUser.entries.filter { (_, expiresAt) -> expiresAt < now }.map { (user, _) -> user }
            toRemove.forEach(typingByUser::remove)
        }
    }
}
