/*
 * Turns off push notifications as a coroutine that reports progress through a callback. It raises
 * a loading flag, announces a pending state and runs a pending-submit request. If the request
 * succeeds, it clears the stored push token, records push as off and reports success. If it fails,
 * it reports the failure message, and in either case it lowers the loading flag last.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import common.runCatchingSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DisablePushCoroutine(
    private val loading: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val onEvent: (ActionFeedback) -> Unit,
    private val repository: BackendClient,
    private val pendingMessage: String,
    private val successMessage: String,
    private val errorFallback: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Steps run in order: loading on, pending event, request, outcome event, loading off.
     */
    suspend fun run() {
        this.loading.value = true
        this.onEvent(ActionFeedback(RequestState.Pending, this.pendingMessage))
        // Any failure thrown by the request is caught into the result instead of escaping run.
        val result = runCatchingSuspend(PendingSubmitCoroutine(this.repository, null))
        if (result.isSuccess) {
            // Only on success are the stored token removed and the enabled flag cleared; all the
            // edits take effect together when apply is called.
            val edit = this.repository.preferences.edit()
            edit.remove("mobile_push_token")
            edit.putBoolean("mobile_push_enabled", false)
            edit.apply()
            this.enabled.value = false
            this.onEvent(ActionFeedback(RequestState.Success, this.successMessage))
        }
        // A failure without a message is reported with the fallback text.
        result.exceptionOrNull()?.let {
            this.onEvent(ActionFeedback(RequestState.Error, it.message ?: this.errorFallback))
        }
        // Reached after either outcome, so the loading flag is lowered on both success and
        // failure.
        this.loading.value = false
    }

    // The form NotificationPermissionLambda launches (compiled call shape: a null
    // continuation after the two states).
    constructor(
        loading: MutableState<Boolean>,
        enabled: MutableState<Boolean>,
        completion: Continuation<*>?,
        onEvent: (ActionFeedback) -> Unit,
        repository: BackendClient,
        pendingMessage: String,
        successMessage: String,
        errorFallback: String,
    ) : this(loading, enabled, onEvent, repository, pendingMessage, successMessage, errorFallback)

    /**
     * The coroutine scope is ignored; launching this object runs the same steps as run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
