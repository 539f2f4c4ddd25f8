package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The track a user is listening to, under the name the fetchers give it. */
internal typealias NowPlaying = NativeNowPlaying

/** A backend refusal carrying the server's `error` code as its message. */
class ApiException(message: String) : Exception(message)

/** The HTTP status under the name LastFmConnectTask reads. */
val HttpResponse.code: Int get() = statusCode

/** Binary GET (image or audio bytes) through the client's own connection settings. */
fun BackendClient.Companion.fetchVoice(path: String, api: BackendClient): BinaryHttpResponse = api.fetchBinary(path)

/** Album art of what [nowPlaying] plays for [username], or null when there is none. */
internal suspend fun BackendClient.fetchConversationAvatarBytesState(username: String, nowPlaying: NowPlaying): ByteArray? =
    withContext(Dispatchers.IO) { AlbumArtFetcher(this@fetchConversationAvatarBytesState, username, nowPlaying.track).fetch() }

/** Links (or, with "", unlinks) the Last.fm account; the success value is the linked username. */
suspend fun BackendClient.fetchSessionInfo(username: String): Result<String> =
    withContext(Dispatchers.IO) { LastFmConnectTask(this@fetchSessionInfo, username)(this) }
