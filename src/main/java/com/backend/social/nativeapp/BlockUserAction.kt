/*
 * Draws the action menu for one private message, and draws nothing unless the message held in
 * message has target's serverMessageId. Otherwise it derives ownership and block flags, builds a
 * set of callbacks and hands all of them to UnaryOption. Each callback sits in its own block
 * opened with X and closed with q(false). The block reads a stored value with M, builds a fresh
 * callback only when that value is Composer.Empty or an h/f check on its inputs returns true, and
 * passes the new one to h0. Every callback is given the message state along with the selected
 * message.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.auth.MessageOptions as UnaryOption
import com.backend.social.nativeapp.selectPrivateMessageAction as MessageActionLambda
import kotlinx.coroutines.CoroutineScope

class MessageActionsContent(
    private val message: MutableState<NativePrivateMessage?>,
    private val target: NativePrivateMessage,
    private val account: NativeAccount,
    private val bufferRef: MutableState<String>,
    private val chatData: NativeChatData,
    private val vibrationHelper: VibrationHelper,
    private val onEvent: (String) -> Unit,
    private val scope: CoroutineScope,
    private val client: BackendClient,
    private val context: Context,
    private val blockedList: MutableState<List<String>>,
    private val conversationKey: String,
    private val blocked: MutableState<NativePrivateMessage?>,
    private val reactionPending: MutableState<NativePrivateMessage?>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // When the low two bits of p2 equal 2 and D() returns true, the body is skipped and only
        // R() is called.
        if ((p2 and 3) == 2 && composer.D()) {
            composer.R()
        } else {
            // A null message, or one whose serverMessageId differs from target's, yields null and
            // nothing is drawn.
            val selected = message.value?.takeIf { it.serverMessageId == target.serverMessageId }
            if (selected != null) {
                val z10 = selected.sender.equals(account.username, ignoreCase = true)
                // True only for the user's own non-blank text that does not start with "[[gif:".
                // For example, own text "[[gif:abc]]" gives false here while z10 stays true.
                val z12 = selected.sender.equals(account.username, ignoreCase = true) &&
                    selected.text.isNotBlank() && !selected.text.startsWith("[[gif:")
                // Case-insensitive: with blockedList ["Alice"] and sender "alice", willBlock is
                // false and the label becomes "Débloquer l'utilisateur".
                val willBlock = blockedList.value.none { it.equals(selected.sender, ignoreCase = true) }
                composer.X(-739126846)
                var z0 = composer.M()
                // This block checks no inputs, so the ClearValueAction is built only when M
                // returns Composer.Empty, and the stored one is reused afterwards.
                if (z0 === Composer.Empty) {
                    z0 = ClearValueAction(message)
                    composer.h0(z0)
                }
                composer.q(false)
                composer.X(-739124431)
                val z1 = composer.h(selected)
                var z5 = composer.M()
                if (z1 || z5 === Composer.Empty) {
                    z5 = MessageActionLambda(selected, blocked, reactionPending, message)
                    composer.h0(z5)
                }
                composer.q(false)
                composer.X(-739120568)
                val z2 = composer.h(selected)
                val z3 = composer.f(bufferRef)
                var z6 = composer.M()
                if (z2 or z3 || z6 === Composer.Empty) {
                    z6 = PrivateMessageAction(selected, reactionPending, blocked, bufferRef, message as Any?, 2)
                    composer.h0(z6)
                }
                composer.q(false)
                composer.X(-739115742)
                // The checks are joined with or rather than ||, so every h and f call runs even
                // after one returns true.
                val z4 = composer.h(chatData) or composer.h(selected) or composer.h(vibrationHelper) or composer.f(onEvent)
                var z14 = composer.M()
                if (z4 || z14 === Composer.Empty) {
                    z14 = PrivateMessageAction(chatData, selected, vibrationHelper, onEvent, message)
                    composer.h0(z14)
                }
                composer.q(false)
                composer.X(-739104888)
                val z16 = composer.h(scope) or composer.h(client) or composer.h(selected) or composer.f(onEvent)
                var z13 = composer.M()
                if (z16 || z13 === Composer.Empty) {
                    z13 = PrivateMessageAction(scope, message, client, selected, onEvent, 4)
                    composer.h0(z13)
                }
                composer.q(false)
                composer.X(-739086113)
                val z15 = composer.h(context) or composer.h(selected)
                var z8 = composer.M()
                if (z15 || z8 === Composer.Empty) {
                    z8 = ChatModeSelector(context, selected, message)
                    composer.h0(z8)
                }
                composer.q(false)
                composer.X(-739059923)
                val z7 = composer.f(blockedList) or composer.h(selected) or composer.h(scope) or composer.h(client) or composer.f(onEvent)
                var z21 = composer.M()
                if (z7 || z21 === Composer.Empty) {
                    z21 = DiscussionActionLambda(scope, blockedList, selected, client, onEvent, message)
                    composer.h0(z21)
                }
                composer.q(false)
                composer.X(-739131293)
                val z17 = composer.h(chatData) or composer.h(selected)
                var z9 = composer.M()
                if (z17 || z9 === Composer.Empty) {
                    // Unlike the others, this callback is rebuilt only on chatData or selected,
                    // and is the one passed as (String) -> Unit.
                    z9 = MultiActionCallback(chatData, selected, message, 1)
                    composer.h0(z9)
                }
                composer.q(false)
                composer.X(-739071702)
                val z18 = composer.h(context) or composer.h(selected) or composer.f(conversationKey)
                val z19 = z18 or composer.f(onEvent)
                var z11 = composer.M()
                if (z19 || z11 === Composer.Empty) {
                    z11 = PrivateMessageAction(context, selected, conversationKey, onEvent, message, 1)
                    composer.h0(z11)
                }
                composer.q(false)
                // Arguments are positional: sender with z10, text with z12, then the callbacks in
                // build order, except that the block label sits between z8 and z21.
                UnaryOption(
                    selected.sender,
                    z10,
                    selected.text,
                    z12,
                    z0 as () -> Unit,
                    z5 as () -> Unit,
                    z6 as () -> Unit,
                    z14 as () -> Unit,
                    z13 as () -> Unit,
                    z8 as () -> Unit,
                    if (willBlock) "Bloquer l'utilisateur" else "Débloquer l'utilisateur",
                    z21 as () -> Unit,
                    z9 as (String) -> Unit,
                    z11 as () -> Unit,
                    composer,
                    24576,
                    0
                )
            }
        }
    }
}
