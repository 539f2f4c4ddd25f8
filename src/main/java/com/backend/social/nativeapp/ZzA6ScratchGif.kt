package com.backend.social.nativeapp
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
@Composable fun MessageInput(value: String, placeholder: String, onValueChange: (String) -> Unit, onSend: () -> Unit, onAttach: (() -> Unit)?, onEmoji: (() -> Unit)? = null, modifier: Modifier = Modifier, extra: (@Composable () -> Unit)?) {}
@Composable fun GifPicker(onDismiss: () -> Unit, onPick: (NativeGifEntry) -> Unit) {}
@Composable fun GifMessage(text: String, fromCurrentUser: Boolean) {}
@Composable fun ReactionSummary(reactions: Map<String, Int>, onClick: (() -> Unit)? = null) {}
fun LazyListState.isTextFitting(): Boolean = true
fun isGifMarkup(text: String): Boolean = false
fun toLayoutModifier(state: LazyListState): Modifier = Modifier
internal object DisplayNameRegistry {
    val displayNames = d0.v_2<String, String>()
    val pendingUsernames: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val requestedUsernames: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    fun startPrefetch(api: BackendClient) {}
}
