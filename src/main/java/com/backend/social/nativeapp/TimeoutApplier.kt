/*
 * Applies a timeout of the given minutes through BlockSenderJob while a loading flag is raised. It
 * logs a line naming the sender and target, or the error message, and calls onDone only on
 * success. The secondary constructor drops a trailing continuation, and invoke(scope) lets the
 * object run as a coroutine block.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private class TimeoutApplier(
    private val loadingState: MutableState<Boolean>,
    private val client: BackendClient,
    private val message: NativeChatMessage,
    private val timeoutMinutes: Int,
    private val onLog: (String) -> Unit,
    private val targetName: String,
    private val onDone: () -> Unit,
    private val pendingState: MutableState<Pair<String, Int>?>) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        loadingState.value = true
        runCatchingSuspend { BlockSenderJob(client, message, timeoutMinutes)() }
            .onSuccess {
                onLog("Timeout appliqué à ${message.sender} pour $targetName.")
                onDone()
            }
            .onFailure { error ->
                onLog(error.message ?: "Impossible d’appliquer le timeout.")
            }
        // Reached after either outcome, so the loading flag drops and the pending entry is cleared
        // on failure too.
        loadingState.value = false
        pendingState.value = null
    }

    // SendMessageAction2 builds it with a trailing continuation slot and launches it as a
    // coroutine block.
    constructor(
        loadingState: MutableState<Boolean>,
        client: BackendClient,
        message: NativeChatMessage,
        timeoutMinutes: Int,
        onLog: (String) -> Unit,
        targetName: String,
        onDone: () -> Unit,
        pendingState: MutableState<Pair<String, Int>?>,
        continuation: Continuation<*>?,
    ) : this(loadingState, client, message, timeoutMinutes, onLog, targetName, onDone, pendingState)

    /**
     * The scope argument is unused; the work runs in the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
