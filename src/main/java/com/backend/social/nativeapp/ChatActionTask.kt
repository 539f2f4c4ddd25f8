/*
 * Wraps each chat-screen action as a no-argument function object. Every secondary constructor
 * captures its arguments in a lambda that it passes to the private constructor, and invoke runs
 * that lambda. The actions start sync, confirm a pending menu choice, send or edit a private
 * message, open a session-revoke confirmation and save an edited field. Constructing an object
 * changes nothing; the work happens on each invocation and repeats if the object is invoked again.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.startSyncIfIdle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Click and confirm actions of the chat screens; each constructor builds one action.
 */
class ChatActionTask private constructor(private val action: () -> Unit) : () -> Unit {

    /**
     * Sets shouldStartSync before calling startSyncIfIdle, which receives that same flag.
     */
    constructor(
        shouldStartSync: MutableState<Boolean>,
        currentRoom: MutableState<String>,
        realtime: MutableState<Boolean>,
        syncInFlight: MutableState<Boolean>,
        lastError: MutableState<String>,
        onMessage: (String) -> Unit,
        api: ApiClient,
        scope: CoroutineScope
    ) : this({
        shouldStartSync.value = true
        startSyncIfIdle(scope, currentRoom, api, realtime, onMessage, syncInFlight, lastError, shouldStartSync)
    })

    constructor(
        pendingAction: MutableState<String>,
        leaveOption: MutableState<Boolean>,
        onDelete: () -> Unit,
        onDismiss: () -> Unit,
        onInvite: (List<String>) -> Unit,
        onLeave: (Boolean) -> Unit,
        haptics: VibrationHelper,
        members: List<String>
    ) : this({
        // The pending choice is read and cleared before dispatch; an empty or unknown value such
        // as "" falls through to onDismiss.
        val selected = pendingAction.value
        pendingAction.value = ""
        haptics.vibrateClick()
        when (selected) {
            "leave" -> onLeave(leaveOption.value)
            "invite" -> onInvite(members)
            "delete" -> onDelete()
            else -> onDismiss()
        }
    })

    constructor(
        session: PrivateChatSession,
        profile: UserProfile,
        haptics: VibrationHelper,
        onError: (String) -> Unit,
        composer: ComposerController,
        draft: MutableState<String>,
        editingMessage: MutableState<NativePrivateMessage?>,
        replyTarget: MutableState<NativePrivateMessage?>
    ) : this({
        val text = draft.value.trim()
        val editing = editingMessage.value
        // An edit goes over the session's socket as an edit_private_message payload of at most 500
        // characters. It is sent only with a server id, non-blank text, a peer and a live
        // connection; otherwise sent is false. A new message goes through sendMessage with the
        // reply target's server id, if any.
        val sent = if (editing != null) {
            val serverMessageId = editing.serverMessageId.trim()
            val editedText = text.trim().take(500)
            if (serverMessageId.isNotBlank() && editedText.isNotBlank() && session.peerUsername.isNotBlank() && session.isConnected) {
                val socket = session.webSocket
                if (socket != null) {
                    val payload = JSONObject().put("ty", "edit_private_message").put("to", session.peerUsername)
                        .put("smi", serverMessageId).put("tx", editedText).toString()
                    socket.send(payload)
                } else {
                    false
                }
            } else {
                false
            }
        } else if (text.isNotBlank()) {
            session.sendMessage(text, replyTarget.value?.serverMessageId)
        } else {
            false
        }
        // On success, the draft, edit and reply state are cleared, and only new messages are
        // recorded. On failure with text, the draft is kept and an error is shown. composer.reset
        // runs in every case.
        if (sent) {
            if (editing == null) {
                recordSentMessage(text, profile.username, false)
            }
            draft.value = ""
            editingMessage.value = null
            replyTarget.value = null
        } else if (text.isNotBlank()) {
            haptics.vibrateLong()
            onError("Le message n'a pas \u00e9t\u00e9 envoy\u00e9 : le chat n'est pas connect\u00e9. Ton texte est conserv\u00e9.")
        }
        composer.reset()
    })

    /**
     * Opens the revoke confirmation for this session and wipes any earlier password, code, error
     * and status text.
     */
    constructor(
        session: ActiveSession,
        menuOpen: MutableState<Boolean>,
        pendingAction: MutableState<String>,
        pendingSessionId: MutableState<String>,
        passwordInput: MutableState<String>,
        codeInput: MutableState<String>,
        errorText: MutableState<String>,
        statusText: MutableState<String>
    ) : this({
        menuOpen.value = false
        val id = session.id
        pendingAction.value = "revoke"
        pendingSessionId.value = id
        passwordInput.value = ""
        codeInput.value = ""
        errorText.value = ""
        statusText.value = ""
    })

    constructor(
        newValue: String,
        scope: CoroutineScope,
        editing: MutableState<Boolean>,
        savedValue: MutableState<String>,
        saving: MutableState<Boolean>,
        save: suspend (String) -> Unit,
        successMessage: String,
        feedback: MutableState<String>
    ) : this({
        editing.value = false
        // Editing closes at once; a save is launched only when the value changed and no save is
        // already running.
        if (newValue != savedValue.value && !saving.value) {
            scope.launch { SaveFieldTask(save, newValue, successMessage, saving, feedback, savedValue)() }
        }
    })

    override fun invoke() = action()
}
