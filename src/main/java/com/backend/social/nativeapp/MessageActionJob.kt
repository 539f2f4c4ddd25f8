package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.clearFlag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The room message's report (ChatSetupAction mode 1), as the action sheet's "Signaler" confirm
 * does it: [busy] holds the dialog while the report naming the message's sender is sent, the
 * outcome goes to [onFeedback], then [onDismiss] closes the sheet and [reporting] closes the dialog.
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

    override suspend fun invoke(scope: CoroutineScope) {
        busy.value = true
        val ok = runCatching { client.reportMessage(message.serverMessageId, message.sender) }.isSuccess
        busy.value = false
        onFeedback(if (ok) "Signalement envoyé" else "Échec du signalement")
        onDismiss()
        reporting.clearFlag()
    }
}
