@file:JvmMultifileClass
@file:JvmName("ChatComponentsKt")

package app.auth

import androidx.compose.runtime.MutableState
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.LoadConversationsCoroutine
import com.backend.social.nativeapp.NativeConversation
import com.backend.social.nativeapp.NativeGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reloads the conversation list and the groups (LoadConversationsCoroutine) unless a load is
 * already running. The states are passed untyped by the decompiled callers; their order is the
 * coroutine's: loading, conversations, groups, loaded, refreshing.
 */
@Suppress("UNCHECKED_CAST")
fun startSyncIfIdle(
    scope: CoroutineScope,
    loading: MutableState<*>?,
    api: BackendClient,
    conversations: MutableState<*>?,
    onError: (String) -> Unit,
    groups: MutableState<*>?,
    loaded: MutableState<*>?,
    refreshing: MutableState<*>?,
) {
    val loadingState = loading as MutableState<Boolean>
    if (loadingState.value) return
    scope.launch {
        LoadConversationsCoroutine(
            loadingState,
            api,
            conversations as MutableState<List<NativeConversation>>,
            onError,
            groups as MutableState<List<NativeGroup>>,
            loaded as MutableState<Boolean>,
            refreshing as MutableState<Boolean>,
        ).invoke()
    }
}
