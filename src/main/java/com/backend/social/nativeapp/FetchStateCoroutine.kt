package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchStateCoroutine(api: BackendClient, state: MutableState<LoadState>) {
    state.value = LoadState.Loading
    state.value = try {
        LoadState.Ready(api.fetchContacts())
    } catch (error: NativeAppException) {
        // A server error with blank session cookies yields Connected rather than Failure; other
        // server errors show their message.
        if (api.getSessionCookies().isBlank()) LoadState.Connected else LoadState.Failure(error.message ?: "Erreur serveur")
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        LoadState.Failure(error.message ?: "Erreur inattendue")
    }
}

/**
 * fetchStateCoroutine as a coroutine body that Java can hand to launch (ViewModelCollectSuspend).
 */
internal class FetchStateCoroutine(
    private val api: BackendClient,
    private val state: MutableState<LoadState>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchStateCoroutine(api, state)
}

/**
 * The start's session check (fetchStateCoroutine) as NativeLoginStateCoroutine reads it: the message
 * the check ends on (LoadState.Failure), or null when the stored session loads or there is none.
 */
internal suspend fun BackendClient.loadSessionOnStart(): String? {
    val state = mutableStateOf<LoadState>(LoadState.Loading)
    fetchStateCoroutine(this, state)
    return (state.value as? LoadState.Failure)?.message
}
