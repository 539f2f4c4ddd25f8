package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** Fetches the avatar bytes when the source still has artwork and stores them in the target,
 *  or null when loading fails. */
private suspend fun loadAvatarBytesTask(sourceState: MutableState<NowPlaying?>, targetState: MutableState<ByteArray?>, api: BackendClient, path: String) {
    val nowPlaying = sourceState.value
    // A null state or missing artwork leaves the target unchanged rather than clearing it.
    if (nowPlaying?.hasArt != true) return
    targetState.value = runCatching { api.fetchConversationAvatarBytesState(path, nowPlaying) }.getOrNull()
}
