package chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.chat.TypingIndicator
import app.chat.rememberTypingTracker
import com.backend.social.nativeapp.TypingTracker

/** A public room: its id (sent as `rid` when joining) and who is typing in it. */
class ChatRoom(val id: String, val typing: TypingTracker)

/** The room [id], kept across recompositions; its typing entries expire while it is shown. */
@Composable
fun rememberChatRoom(id: String): ChatRoom {
    val tracker = rememberTypingTracker(id)
    return remember(id, tracker) { ChatRoom(id, tracker) }
}

/**
 * Own typing signal for the input, recreated when [key] (the socket) changes: typing starts with
 * a non-blank draft, is re-sent at most every 3 s and stops 5 s after the last keystroke or on
 * clear().
 */
@Composable
internal fun rememberTypingState(key: Any?, send: (Boolean) -> Unit): com.backend.social.nativeapp.TypingIndicator {
    val scope = rememberCoroutineScope()
    return remember(key) { com.backend.social.nativeapp.TypingIndicator(scope, send) }
}

/** The room's typing line: the others typing in [room], else "Vous écrivez..." while [draft] is not blank. */
@Composable
fun TypingReporter(room: ChatRoom, draft: String, username: String) = TypingIndicator(room.typing, draft, username)
