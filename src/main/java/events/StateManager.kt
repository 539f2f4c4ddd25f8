package events

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import callbacks.ChatStatusListener
import com.backend.social.nativeapp.GroupsUiState
import com.backend.social.nativeapp.MessageBuffer
import com.backend.social.nativeapp.NativeChatMessage
import com.backend.social.nativeapp.RoomCursor
import com.backend.social.nativeapp.SessionTracker
import com.backend.social.nativeapp.TypingIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The general room's listener, which its socket effect (NativeGroupEffect) hands to the room's
 * socket and ChatSocketListener2 reads the room's frames into (as ChatViewModel): the screen's own
 * states, changed on its [scope] (the main thread). [messages] the room's messages, oldest first;
 * [connectedState] whether the room is joined (its notice shows while not); [errorState] whether
 * an older page is left; [inputState] the draft; [activeState] an edit went out and waits for the
 * room's answer (ChatActionLambda mode 1 sets it); [buffer] the history and paging as the screen
 * shows them; [uiState] the signed-in account; [pendingState] an older page has been asked for;
 * [replyState] the message replied to; [editState] the message being edited; [sessionTracker] who
 * is typing; [unreadState] the next older page's cursor; [reportError] the screen's error line.
 */
@Suppress("UNCHECKED_CAST")
class StateManager(
    val scope: CoroutineScope,
    val messages: SnapshotStateList<NativeChatMessage>,
    private val connectedState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    inputState: MutableState<String>,
    activeState: MutableState<*>,
    buffer: MessageBuffer,
    uiState: GroupsUiState,
    pendingState: MutableState<*>,
    replyState: MutableState<*>,
    editState: MutableState<*>,
    sessionTracker: SessionTracker,
    unreadState: MutableState<*>,
    private val reportError: Function1<*, *>,
) : ChatStatusListener {
    val currentUser = uiState
    val typingState = sessionTracker
    val messageStore = buffer
    val draftState = inputState
    val flagState = errorState
    val sendingState = activeState as MutableState<Boolean>
    val loadingState = pendingState as MutableState<Boolean>
    val targetState = replyState as MutableState<NativeChatMessage?>
    val editState = editState as MutableState<NativeChatMessage?>
    val cursorState = RoomCursor(unreadState as MutableState<String>, buffer)
    /** Own typing signal; an accepted edit of the message being edited stops it. */
    val typingIndicator: TypingIndicator get() = messageStore.typing
    /** The selected message: the general room's bubbles open their menus themselves, so none. */
    val selectedMessage: MutableState<NativeChatMessage?> = mutableStateOf(null)

    init {
        buffer.model = this
    }

    /**
     * Socket callbacks come on OkHttp's threads; the screen hears of errors on the main thread. A
     * refused edit or a lost connection ends the edit that waited for an answer.
     */
    fun showError(message: String) {
        scope.launch {
            sendingState.value = false
            (reportError as (String) -> Unit)(message)
        }
    }

    override fun onStatus(connected: Boolean, status: String) {
        connectedState.value = connected
    }

    override fun onMessages(messages: List<NativeChatMessage>) {
        messageStore.replaceMessages(messages, this.messages)
        messageStore.deliverJoined()
    }

    override fun onMessage(message: NativeChatMessage) = messageStore.addMessage(typingState, message)

    override fun onTyping(isBot: Boolean, status: String) = Unit

    override fun onError(message: String) = showError(message)
}
