/*
 * Adapts a caller that passes untyped function objects and its own composer to the typed
 * MessageBubble, wrapping the call in a restart group that the caller's arguments can re-run.
 */
@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeMessageRun
import com.backend.social.nativeapp.NativePrivateMessage
import com.backend.social.nativeapp.PrivateMessageScreenContent

/**
 * [MessageBubble] in the decompiled call shape (explicit composer; menu as a composable lambda),
 * restarted through PrivateMessageScreenContent.
 */
@Suppress("UNCHECKED_CAST")
fun MessageBubble(
    message: NativePrivateMessage,
    client: BackendClient,
    currentUser: String,
    run: NativeMessageRun,
    selected: Boolean,
    highlighted: Boolean,
    onReact: Function1<*, *>,
    onLongPress: Function0<*>,
    onReply: Function1<*, *>,
    onFeedback: Function1<*, *>,
    menu: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    // This key must stay the same on every call so the runtime can match this restart group when
    // it recomposes.
    val restart = composer.startRestartGroup(1464083907)
    P.n3.compose(restart) {
        // The casts are unchecked, so a callback of the wrong type fails only when the bubble
        // actually calls it.
        MessageBubble(
            message, client, currentUser, run, selected, highlighted, onReact as (String) -> Unit,
            onLongPress as () -> Unit, onReply as (NativePrivateMessage) -> Unit, onFeedback as (String) -> Unit,
            P.n3.cast<@Composable () -> Unit>(menu),
        )
    }
    // endRestartGroup returns null when nothing in the group read state; otherwise the scope keeps
    // a PrivateMessageScreenContent holding every original argument, so the bubble can be
    // recomposed on its own.
    restart.endRestartGroup()?.updateScope(
        PrivateMessageScreenContent(
            message, client, currentUser, run, selected, highlighted, onReact, onLongPress, onReply, onFeedback, menu, changed,
        ) as (Composer, Int) -> Unit,
    )
}
