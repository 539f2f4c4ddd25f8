package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On failure clears [busy] and reports an error for [groupId]; on success
 * launches the follow-up request with the task's result.
 */
internal class TaskCallback(
    private val onResult: (ActionFeedback) -> Unit,
    private val groupId: String,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val repository: BackendClient,
    private val key: String,
    private val errorMessage: MutableState<String?>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // On failure, busy is cleared here and no request is sent.
        if (!task.isSuccessful) {
            busy.value = false
            onResult(ActionFeedback(RequestState.Error, groupId))
            return
        }

        // A null result becomes an empty string, so the follow-up always gets a non-null value.
        val result = task.result.orEmpty()
        // The follow-up runs in scope, so this listener returns without waiting for it.
        scope.launch {
            submitTaskResult(errorMessage, busy, onResult, repository, result, key, groupId)
        }
    }
}

/**
 * TaskCallback's follow-up: PerformActionWithResult registers this device's FCM [token] (POST
 * /api/mobile/push-tokens) and keeps it (setPushToken, which also sets mobile_push_enabled); then
 * [enabled] turns on and [onResult] gets [successMessage], or on a failure the server's message
 * ([errorFallback] without one). [busy] is cleared either way.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun submitTaskResult(
    enabled: MutableState<*>,
    busy: MutableState<Boolean>,
    onResult: (ActionFeedback) -> Unit,
    client: BackendClient,
    token: String,
    successMessage: String,
    errorFallback: String,
) = PerformActionWithResult(client, token, enabled as MutableState<Boolean>, onResult, successMessage, errorFallback, busy).run()
