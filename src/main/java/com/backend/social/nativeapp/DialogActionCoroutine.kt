package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/**
 * A dialog's confirm request as ChatActionLambda (mode 2) runs it: what the dialog asks of the
 * repository, given the dialog's states; it returns the text the dialog reports once done.
 */
fun interface DialogModel {
    suspend fun submit(repository: BackendClient, states: List<MutableState<*>>): String
}

/** Runs [model]'s request; its text goes to [onDone], a failure's message to [onError]. */
class DialogActionCoroutine(
    private val repository: BackendClient,
    private val model: DialogModel,
    private val onError: (String) -> Unit,
    private val onDone: (String) -> Unit,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val fourth: MutableState<*>,
    private val fifth: MutableState<*>,
) {
    suspend operator fun invoke() {
        suspendRunCatching { model.submit(repository, listOf(first, second, third, fourth, fifth)) }
            .onSuccess(onDone)
            .onFailure { onError(it.message ?: "Action impossible") }
    }
}
