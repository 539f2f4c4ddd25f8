package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/*
 * The Last.fm calls of LastFmSection (link form and now-playing badge) on the client.
 */

/** The track's title as the badge shows it. */
internal val NativeNowPlaying.title: String get() = track

/**
 * Links [username] as the Last.fm account ("" unlinks): null when the server accepted it, else its
 * error code ("not_found" …). A request that does not reach the server throws.
 */
suspend fun BackendClient.setLastFmUsernameCoroutine(username: String): String? = withContext(Dispatchers.IO) {
    coroutineScope { LastFmConnectTask(this@setLastFmUsernameCoroutine, username)(this) }.exceptionOrNull()?.message
}

/** What [username] is playing now (GET /api/now-playing/{user}), or null. */
internal suspend fun BackendClient.nowPlayingCoroutine(username: String): NativeNowPlaying? =
    withContext(Dispatchers.IO) { NowPlayingFetcher(this@nowPlayingCoroutine, username).fetch() }

/** The album art of what [username] plays (GET /api/now-playing/{user}/art), or null. */
suspend fun BackendClient.nowPlayingArtworkCoroutine(username: String): ByteArray? =
    withContext(Dispatchers.IO) { AlbumArtFetcher(this@nowPlayingArtworkCoroutine, username, "").fetch() }
