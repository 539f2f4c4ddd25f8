/*
 * Packs eight small callbacks into one function object; invoke casts p and captured to the types
 * the chosen case needs, so a wrong pairing throws ClassCastException. Cases 0 to 4 update an
 * image view, move focus down, pass cut-down text to a callback, build a value from an Animatable,
 * or clear a flag. Case 5 and the rest report a typing state.
 */
package com.backend.social.nativeapp

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import android.widget.ImageView
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Several small lambdas sharing one class; caseIndex selects which body runs.
class DispatchingLambda(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val imageView = p as ImageView
                imageView.scaleType = D2.W6.d()
                val newDrawable = captured as Drawable?
                if (imageView.drawable != newDrawable) imageView.setImageDrawable(newDrawable)
                return Unit
            }
            1 -> {
                val focusManager = captured as FocusManager
                focusManager.moveFocus(FocusDirection.Down)
                return Unit
            }
            2 -> {
                var text = p as String
                val truncate = { s: String, len: Int -> if (s.length <= len) s else s.substring(0, len) }
                // A 200-character string keeps its first 128 characters; a 50-character one passes
                // through unchanged.
                text = truncate(text, 128)
                val callback = captured as (Any?) -> Any?
                callback.invoke(text)
                return Unit
            }
            3 -> {
                // Rounds to the nearest Int first, so 2.5f becomes 3 and 2.4f becomes 2.
                val destPath = D2.B6.a(((captured as Animatable<*, *>).value as Number).toFloat().roundToInt(), 0)
                return Z0.h_2(destPath)
            }
            4 -> {
                val wasModified = captured as Ref.BooleanRef
                // Writes through the shared Ref, so every holder of that Ref now reads false.
                wasModified.element = false
                return Unit
            }
            5 -> {
                val isTyping = p as Boolean
                return sendTypingState(captured as NativeGroupClient, isTyping)
            }
            6 -> {
                val isTyping = p as Boolean
                val client = captured as ChatSocketClient
                // Nothing is sent when the peer id is empty or whitespace, when the client is not
                // ready, or when the socket is null.
                if (client.peerId.isBlank() || !client.ready) return Unit
                val socket = client.socket ?: return Unit
                val json = JSONObject().put("ty", "typing_status").put("to", client.peerId).put("it", isTyping).toString()
                socket.g(json)
                return Unit
            }
            else -> {
                val isTyping = p as Boolean
                val client = captured as NativeChatSocket
                if (!client.ready) return Unit
                val socket = client.socket ?: return Unit
                // Same path as case 6, but the message targets the room id instead of a peer.
                val json = JSONObject().put("ty", "typing_status_public").put("rid", client.roomId).put("it", isTyping).toString()
                socket.g(json)
                return Unit
            }
        }
    }
}
