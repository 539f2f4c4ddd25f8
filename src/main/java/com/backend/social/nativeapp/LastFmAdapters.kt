package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The track a user is listening to, under the name the fetchers give it. */
internal typealias NowPlaying = NativeNowPlaying

/** A backend refusal carrying the server's `error` code as its message. */
class ApiException(message: String) : Exception(message)

/** The HTTP status under the name LastFmConnectTask reads. */
val HttpResponse.code: Int get() = statusCode

/** Links (or, with "", unlinks) the Last.fm account; the success value is the linked username. */
suspend fun BackendClient.fetchSessionInfo(username: String): Result<String> =
    withContext(Dispatchers.IO) { LastFmConnectTask(this@fetchSessionInfo, username)(this) }
