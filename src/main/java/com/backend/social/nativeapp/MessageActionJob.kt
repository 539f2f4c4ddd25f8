package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The room message's report (ChatSetupAction mode 1): the first commit's ReportMessageCoroutine,
 * which holds [busy] while the report naming the message's sender is sent, gives the outcome to
 * [onFeedback], closes the sheet through [onDismiss] once it is sent and clears [reporting].
 */
class MessageActionJob(
    private val busy: MutableState<Boolean>,
    private val client: BackendClient,
    private val message: NativeChatMessage,
    private val onFeedback: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val reporting: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {

    /** The Java caller's form, with the decompiled trailing continuation (always null). */
    constructor(
        busy: MutableState<Boolean>, client: BackendClient, message: NativeChatMessage,
        onFeedback: (String) -> Unit, onDismiss: () -> Unit, reporting: MutableState<*>,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(busy, client, message, onFeedback, onDismiss, reporting)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        ReportMessageCoroutine(busy, client, message, onFeedback, onDismiss, reporting as MutableState<Boolean>).invoke()
}
