package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeMessageRun
import com.backend.social.nativeapp.NativePrivateMessage

/** app.auth.MessageBubble in the decompiled call shape (explicit composer; menu as a composable lambda). */
fun MessageBubble(
    message: NativePrivateMessage,
    client: BackendClient,
    currentUser: String,
    run: NativeMessageRun,
    selected: Boolean,
    highlighted: Boolean,
    onReact: (String) -> Unit,
    onLongPress: () -> Unit,
    onReply: (NativePrivateMessage) -> Unit,
    onFeedback: (String) -> Unit,
    menu: Any,
    composer: Composer,
    changed: Int,
) {
    P.n3.compose(composer) {
        app.auth.MessageBubble(
            message, client, currentUser, run, selected, highlighted,
            onReact, onLongPress, onReply, onFeedback, P.n3.cast<@Composable () -> Unit>(menu),
        )
    }
}
