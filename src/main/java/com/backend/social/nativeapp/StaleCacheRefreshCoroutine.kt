/*
 * Loads the news up to 20 times. A failed load ends the loop. News whose date won't parse, or
 * which is at most 14 days old, is stored in resultState. Older news runs SessionRefresher, then
 * the loop tries again, and it stops if the refresh fails.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import java.time.Duration
import java.time.Instant

internal suspend fun StaleCacheRefreshCoroutine(
    chatRepository: BackendClient,
    resultState: MutableState<NativeAppNews?>
) {
    repeat(20) {
        val news = runCatchingSuspend { LoadNewsCoroutine(chatRepository)() }.getOrNull() ?: return
        val publishedAt = runCatching { Instant.parse(news.publishedAt) }.getOrNull()
        // For example, news from 10 days ago is stored. News from 15 days ago leads to a refresh
        // and another load.
        if (publishedAt == null || Duration.between(publishedAt, Instant.now()) <= Duration.ofDays(14L)) {
            resultState.value = news
            return
        }

        val refreshResult = runCatchingSuspend { SessionRefresher(chatRepository, news)() }
        if (refreshResult.isFailure) {
            return
        }
    }
}
