package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the security form whose action ChatSetupAction / ProfileActionRunner mode 3 selected
 * ("password", "setup", "disable"): [action] holds that key. While it runs [busy] is true; the
 * outcome goes to [onResult] (the refreshed profile on success) and a failure's text to [error].
 * Nothing builds those modes yet, so this is read from the callers' names only.
 */
class SettingsSubmitJob(
    private val action: MutableState<String>,
    private val client: BackendClient,
    private val error: MutableState<String>,
    private val onResult: (Any?) -> Any?,
    private val busy: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /** The Java callers' form, with the decompiled trailing continuation (always null). */
    constructor(
        action: MutableState<String>, client: BackendClient, error: MutableState<String>,
        onResult: (Any?) -> Any?, busy: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(action, client, error, onResult, busy)

    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        error.value = ""
        runCatchingSuspend { client.fetchUserProfile() }
            .onSuccess { profile -> onResult(profile) }
            .onFailure { e -> error.value = e.message ?: "Action impossible (${action.value})" }
        busy.value = false
    }
}
