/*
 * Bundles three chat click handlers behind one no-argument function. Each public constructor fixes
 * a mode number and packs its arguments into shared untyped fields, and invoke casts them back to
 * the types that mode expects. Mode 0 forwards everything to NativeGroupsDialog5.onCreateClicked,
 * and mode 1 sends or edits a chat message over the socket and updates the composer states. Any
 * other mode launches DialogActionCoroutine in the given scope. Because the primary constructor is
 * private, only modes 0, 1 and 2 can occur.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Click action shared by the native chat screens; [mode] selects which action runs.
 */
class ChatActionLambda private constructor(
    private val mode: Int,
    private val owner: Any,
    private val service: Any,
    private val argument: Any,
    private val onError: (String) -> Unit,
    private val completion: Any,
    private val inputText: MutableState<*>,
    private val messageToEdit: MutableState<*>,
    private val isSending: MutableState<*>,
    private val lastFailed: MutableState<*>,
    private val extraState: Any
) : () -> Unit {

    /**
     * Mode 2 – launches [DialogActionCoroutine] in [scope].
     */
    constructor(
        inputText: MutableState<*>,
        messageToEdit: MutableState<*>,
        isSending: MutableState<*>,
        lastFailed: MutableState<*>,
        extraState: MutableState<*>,
        onError: (String) -> Unit,
        onDone: (String) -> Unit,
        repository: BackendClient,
        model: DialogModel,
        scope: CoroutineScope
    ) : this(
        mode = 2,
        owner = scope,
        service = repository,
        argument = model,
        onError = onError,
        completion = onDone,
        inputText = inputText,
        messageToEdit = messageToEdit,
        isSending = isSending,
        lastFailed = lastFailed,
        extraState = extraState
    )

    /**
     * Mode 1 – sends the typed text, or edits [messageToEdit] when one is selected.
     */
    constructor(
        socket: WebSocketSender,
        feedback: ComposerFeedback,
        onError: (String) -> Unit,
        errorMessage: String,
        account: NativeAccount,
        focus: ComposerFocus,
        inputText: MutableState<String>,
        messageToEdit: MutableState<NativeChatMessage?>,
        isSending: MutableState<Boolean>,
        lastFailed: MutableState<NativeChatMessage?>
    ) : this(
        mode = 1,
        owner = socket,
        service = account,
        argument = errorMessage,
        onError = onError,
        completion = focus,
        inputText = inputText,
        messageToEdit = messageToEdit,
        isSending = isSending,
        lastFailed = lastFailed,
        extraState = feedback
    )

    /**
     * Mode 0 – delegates to the groups dialog action.
     */
    constructor(
        scope: CoroutineScope,
        inputText: MutableState<*>,
        messageToEdit: MutableState<*>,
        repository: BackendClient,
        isSending: MutableState<*>,
        onError: (String) -> Unit,
        lastFailed: MutableState<*>,
        extraState: MutableState<*>,
        secondState: MutableState<*>,
        onDone: (String) -> Unit
    ) : this(
        mode = 0,
        owner = scope,
        service = repository,
        argument = secondState,
        onError = onError,
        completion = onDone,
        inputText = inputText,
        messageToEdit = messageToEdit,
        isSending = isSending,
        lastFailed = lastFailed,
        extraState = extraState
    )

    /**
     * Each branch casts the fields back in the slot layout its constructor used, so changing one
     * constructor's mapping without changing its branch fails with a ClassCastException on click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                // Argument order mirrors the mode 0 constructor, with secondState coming from
                // argument and extraState passed before it.
                NativeGroupsDialog5.onCreateClicked(
                    owner as CoroutineScope,
                    inputText,
                    messageToEdit,
                    service as BackendClient,
                    isSending,
                    onError,
                    lastFailed,
                    extraState as MutableState<*>,
                    argument as MutableState<*>,
                    completion as (String) -> Unit
                )
            }
            1 -> {
                val socket = owner as WebSocketSender
                val feedback = extraState as ComposerFeedback
                val errorMessage = argument as String
                val account = service as NativeAccount
                val focus = completion as ComposerFocus
                val input = inputText as MutableState<String>
                val editedMessage = messageToEdit as MutableState<NativeChatMessage?>
                val sending = isSending as MutableState<Boolean>
                val replyTarget = lastFailed as MutableState<NativeChatMessage?>

                // Text is trimmed once, so whitespace-only input counts as blank in both the edit
                // path and the send path.
                val text = input.value.trim()
                val editing = editedMessage.value
                // A selected message turns the click into an edit; while sending is true or the
                // text is blank, this branch does nothing except release focus below.
                if (editing != null) {
                    if (!sending.value && !text.isBlank()) {
                        val messageId = editing.serverMessageId.trim()
                        val cleanText = text.trim()
                        // Edits need a non-empty server id, at most 500 characters after trimming,
                        // and a connected socket; a 501-character text, for example, skips sending
                        // and takes the failure branch.
                        if (messageId.isNotEmpty() && cleanText.isNotEmpty() && cleanText.length <= 500 && socket.isConnected) {
                            val webSocket = socket.webSocket
                            if (webSocket != null) {
                                val payload = JSONObject().put("ty", "edit_public_message").put("smi", messageId)
                                    .put("tx", cleanText).toString()
                                // When send returns false, the same failure signal and
                                // errorMessage are used as for a missing socket or failed checks.
                                if (webSocket.send(payload)) {
                                    sending.value = true
                                } else {
                                    feedback.signalFailure()
                                    onError(errorMessage)
                                }
                            } else {
                                feedback.signalFailure()
                                onError(errorMessage)
                            }
                        } else {
                            feedback.signalFailure()
                            onError(errorMessage)
                        }
                    }
                } else if (!text.isBlank()) {
                    val reply = replyTarget.value
                    // The reply target's server id, or null when none is set, goes with the text;
                    // on success the text is recorded as outgoing, the input is cleared and the
                    // target dropped, while a failed send keeps both.
                    if (socket.sendMessage(text, reply?.serverMessageId)) {
                        OutgoingMessageStore.record(text, account.username, true)
                        input.value = ""
                        replyTarget.value = null
                    } else {
                        feedback.signalFailure()
                        onError("Le chat n'est pas connecté : ton texte est conservé, réessaie quand le service sera rétabli.")
                    }
                }
                // Focus is released after every mode 1 click, whichever branch ran, including the
                // cases that do nothing.
                focus.release()
            }
            else -> {
                val scope = owner as CoroutineScope
                val repository = service as BackendClient
                val model = argument as DialogModel
                val onDone = completion as (String) -> Unit
                // The coroutine is only launched here, so invoke returns at once and all state
                // changes happen later inside DialogActionCoroutine.
                scope.launch {
                    DialogActionCoroutine(
                        repository, model, onError, onDone,
                        inputText, messageToEdit, isSending, lastFailed, extraState as MutableState<*>
                    )()
                }
            }
        }
    }
}
