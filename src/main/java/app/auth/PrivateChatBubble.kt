@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.NativeMessageRun
import com.backend.social.nativeapp.NativePrivateMessage
import com.backend.social.nativeapp.PrivateMessageContent

/**
 * One private message's bubble, on my side (accent) or the peer's side (surface), shaped by its
 * place in the run; the row around it (PrivateMessageItem) draws the date header and replies on
 * a swipe. A long press calls [onLongPress] (selects the message); [menu] is the message's action
 * menu, which shows itself while the message is selected; [onFeedback] receives the bubble's
 * messages (a failed voice note). [onReact] is the message's reaction sender and [onReply] the
 * row's reply, which the callers build with the bubble; the reactions row itself opens the menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    message: NativePrivateMessage,
    client: BackendClient,
    currentUser: String,
    run: NativeMessageRun,
    selected: Boolean,
    highlighted: Boolean,
    onReact: (String) -> Unit,
    onLongPress: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onReply: (NativePrivateMessage) -> Unit,
    onFeedback: (String) -> Unit,
    menu: @Composable () -> Unit,
) {
    val mine = message.sender.equals(currentUser, ignoreCase = true)
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = if (run.beginsRun) 4.dp else 1.dp),
        contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Box(
            Modifier
                .widthIn(max = 300.dp)
                .clip(bubbleShape(mine, run))
                .background(
                    when {
                        selected || highlighted -> NativeColors.accentEnd
                        mine -> NativeColors.accent
                        else -> NativeColors.surface
                    },
                )
                .combinedClickable(onClick = {}, onLongClick = onLongPress),
        ) {
            PrivateMessageContent(
                message = message,
                outgoing = mine,
                client = client,
                onLongClick = onLongPress,
                currentUser = currentUser,
                onVoiceMessageDeleted = onFeedback,
            )
        }
        menu()
    }
}
