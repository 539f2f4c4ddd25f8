package support

import androidx.compose.runtime.MutableState
import com.backend.social.nativeapp.NativePrivateMessage

/**
 * A private message's long press (PrivateMessageComposable): selects [message] in [selected],
 * which opens its menu (MessageActionsContent). [kind] is the lambda group's case; the message
 * rows build case 2, the selection.
 */
class MessageLongPressAction(
    private val message: NativePrivateMessage,
    private val kind: Int,
    private val selected: MutableState<NativePrivateMessage?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = message
    }
}
