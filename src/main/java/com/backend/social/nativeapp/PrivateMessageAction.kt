/*
 * Implements a no-argument function whose behaviour is chosen by the integer branch. Each branch
 * casts the untyped slots to what it needs. Branch 0 records a chosen emoji, 1 passes the message
 * to MessageTools, 2 moves the message and its text into states, 3 sends a delete request over the
 * socket, and any other value reports the message in a coroutine. Branches 1, 3 and the default
 * end by setting ui to null. Callers must pass slot values that match the branch, or the casts
 * fail when invoke runs.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Reaction and menu actions on a private message; `branch` selects which one runs. */
@Suppress("UNCHECKED_CAST")
internal class PrivateMessageAction(
    private val context: Any?,
    private val dependency: Any?,
    private val prefs: Any?,
    private val onDone: Any?,
    ui: MutableState<*>,
    private val branch: Int,
) : () -> Unit {
    /**
     * The unchecked cast lets every branch write any value. Branch 0 also reads this state as the
     * list of recent emojis.
     */
    private val ui = ui as MutableState<Any?>

    /**
     * A shorthand for branch 3 that stores the client in context, the haptics in dependency and
     * the message in prefs.
     */
    constructor(
        client: ChatSocketClient,
        message: NativePrivateMessage,
        haptics: Haptics,
        onDone: (String) -> Unit,
        ui: MutableState<*>,
    ) : this(client, haptics, message, onDone, ui, 3)

    /**
     * Takes the same slots as the primary constructor, with ui moved to second place. Callers name
     * the branch themselves.
     */
    constructor(
        context: Any?,
        ui: MutableState<*>,
        dependency: Any?,
        prefs: Any?,
        onDone: Any?,
        branch: Int,
    ) : this(context, dependency, prefs, onDone, ui, branch)

    override fun invoke() {
        when (branch) {
            0 -> {
                (dependency as Haptics).click()
                val emoji = (context as EmojiOption).emoji
                // Example: recents [b, a, c] and emoji a become [a, b, c]. take(12) caps the list
                // at twelve entries, which are stored comma-joined under the key "recent".
                val recents = ui as MutableState<List<String>>
                // The chosen emoji moves to the front of the persisted shortcuts.
                recents.value = (listOf(emoji) + recents.value.filter { it != emoji }).take(12)
                (prefs as SharedPreferences).edit()
                    .putString("recent", recents.value.joinToString(","))
                    .apply()
                (onDone as (String) -> Unit).invoke(emoji)
            }

            1 -> {
                val message = dependency as NativePrivateMessage
                MessageTools.handle(
                    context as Context,
                    message.serverMessageId,
                    message.text,
                    prefs as String,
                    onDone as (String) -> Unit,
                )
                ui.value = null
            }

            // Here every slot except context is a MutableState. The message goes into ui, its text
            // into prefs, and dependency and onDone are cleared.
            2 -> {
                val message = context as NativePrivateMessage
                ui.value = message
                (dependency as MutableState<Any?>).value = null
                (prefs as MutableState<Any?>).value = message.text
                (onDone as MutableState<Any?>).value = null
            }

            3 -> {
                val client = context as ChatSocketClient
                val messageId =
                    (prefs as NativePrivateMessage).serverMessageId.trim()
                // The && chain short-circuits: a blank id, a blank peer or a disconnected client
                // never reaches the socket. A null socket counts as not sent.
                val dispatched =
                    messageId.isNotBlank() && client.peerId.isNotBlank() && client.isConnected &&
                            client.socket?.send(
                                JSONObject()
                                    .put("ty", "delete_private_message")
                                    .put("to", client.peerId)
                                    .put("smi", messageId)
                                    .toString()
                            ) == true
                // Any failed precondition, or a send that returns false, gives a long vibration
                // and a message to the user.
                if (!dispatched) {
                    (dependency as Haptics).vibrateLong()
                    (onDone as (String) -> Unit).invoke("Suppression impossible : reconnecte-toi puis réessaie.")
                }
                ui.value = null
            }

            else -> {
                // ui is cleared before the launch, so closing it does not wait for the report.
                ui.value = null
                val api = dependency as BackendClient
                val message = prefs as NativePrivateMessage
                val callback = onDone as (String) -> Unit
                (context as CoroutineScope).launch {
                    reportPrivateMessage(api, message, callback)
                }
            }
        }
    }
}
