/*
 * Runs one lookup through the client's fetchSessionInfo for a username and writes the outcome into
 * Compose state holders. On success the returned value goes to the artist state, and the album and
 * error states are set to empty strings. On failure the error message is mapped to one of three
 * supplied texts. The loading flag is cleared at the end.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

class LastFmLookupAction(
    private val client: BackendClient,
    private val username: String,
    private val artistState: MutableState<String?>,
    private val albumState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val notFoundMessage: String,
    private val invalidMessage: String,
    private val genericMessage: String,
    private val loadingState: MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a coroutine body launched from Java, which passes the continuation slot (null). */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        client: BackendClient, username: String, artistState: MutableState<String?>, albumState: MutableState<String?>,
        errorState: MutableState<String?>, notFoundMessage: String, invalidMessage: String, genericMessage: String,
        loadingState: MutableState<Boolean>, completion: kotlin.coroutines.Continuation<*>?,
    ) : this(client, username, artistState, albumState, errorState, notFoundMessage, invalidMessage, genericMessage, loadingState)

    /**
     * Lets the object run as a coroutine body, for example passed to launch; the scope is ignored
     * and the work goes to the no-argument invoke.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        client.fetchSessionInfo(username).onSuccess {
            artistState.value = it
            albumState.value = ""
            errorState.value = ""
        }.onFailure {
            // Only these two exact message strings are recognised; any other message, including a
            // null one, shows genericMessage.
            errorState.value =
                when (it.message) {
                    "lastfm_not_found" -> notFoundMessage
                    "lastfm_invalid" -> invalidMessage
                    else -> genericMessage
                }
        }
        // Runs after either branch, so the loading indicator stops whether the lookup succeeded or
        // failed.
        loadingState.value = false
    }
}
