package com.backend.social.nativeapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation

/*
 * The helper coroutines under the names their IO wrappers call them by (FetchGroupCoroutine,
 * ServiceWarmup, AvatarLoader2, FetchDataCoroutine, DispatchedMessageLoader, RefreshCoroutine).
 */

/** The disappearing-message timer of a conversation, as [FetchEphemeralTtl] reads it (0 = off). */
suspend fun fetchEphemeralTtl(api: BackendClient, conversationId: String): Int =
    coroutineScope { FetchEphemeralTtl(api, conversationId, null)(this) }

/** The notification list ([fetchNotificationsContinuation]). */
internal suspend fun fetchNotifications(client: BackendClient): List<NativeNotification> =
    fetchNotificationsContinuation(client)

/** [DecodeImageCoroutine]: an animated Movie, an animated WebP or a still Bitmap; null if none decodes. */
@Suppress("UNCHECKED_CAST")
suspend fun decodeImage(bytes: ByteArray): NativeDecodedImage? =
    coroutineScope { (DecodeImageCoroutine(bytes, null) as suspend CoroutineScope.() -> NativeDecodedImage?)(this) }

/** [fetchProfileCoroutine] as a coroutine body for withContext (its completion is unused). */
class FetchProfileCoroutine(
    private val api: BackendClient,
    private val username: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> NativePublicProfile {
    override suspend fun invoke(scope: CoroutineScope): NativePublicProfile = fetchProfileCoroutine(api, username)
}

/** [fetchDisplayNames] as a coroutine body for withContext: lowercased username to display name. */
class DispatchedMessageFetcher(
    private val api: BackendClient,
    private val usernames: List<String>,
) : suspend (CoroutineScope) -> Map<String, String> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, String> = fetchDisplayNames(api, usernames)
}

/** Refreshes the session ([BackendClient.refreshSession]). */
suspend fun BackendClient.refresh(): Boolean = refreshSession()

/** Shows [message] in the snackbar ([refreshProfile]) and suspends until it is dismissed. */
suspend fun androidx.compose.material3.SnackbarHostState.refresh(message: String) = refreshProfile(this, message)
