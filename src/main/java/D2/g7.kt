package D2

import androidx.compose.runtime.MutableState
import app.auth.startSyncIfIdle
import com.backend.social.nativeapp.BackendClient
import kotlinx.coroutines.CoroutineScope

/**
 * R8 outlines the chat coroutines call as `D2.g7.x`: [x] is the private tab's reload
 * (app.auth.startSyncIfIdle, which NativePrivateListReloadRef calls with the same eight values) and
 * [m] sets a Boolean state (GlobalChatScreen's `stickToBottom = false` once a message is to be
 * highlighted, whose compiled lambda is ClearPendingCoroutine).
 */
object g7 {
    @JvmStatic
    fun x(
        scope: CoroutineScope,
        loading: MutableState<*>?,
        api: BackendClient,
        conversations: MutableState<*>?,
        onError: (String) -> Unit,
        groups: MutableState<*>?,
        loaded: MutableState<*>?,
        refreshing: MutableState<*>?,
    ) = startSyncIfIdle(scope, loading, api, conversations, onError, groups, loaded, refreshing)

    @JvmStatic
    fun m(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
