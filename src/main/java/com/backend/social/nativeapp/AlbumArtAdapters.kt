package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Album art of what [nowPlaying] plays for [username], or null when there is none. */
internal suspend fun BackendClient.fetchConversationAvatarBytesState(username: String, nowPlaying: NowPlaying): ByteArray? =
    withContext(Dispatchers.IO) { AlbumArtFetcher(this@fetchConversationAvatarBytesState, username, nowPlaying.track).fetch() }
