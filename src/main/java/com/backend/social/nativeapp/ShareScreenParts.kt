package com.backend.social.nativeapp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces ShareScreenContent's modes 1 and 2 name.

/**
 * Mode 1's button: while busyState is set the button is disabled; the message goes to onSent,
 * then onDismiss closes the sheet. targetState is kept for the caller's target and not read here.
 */
@Suppress("UNUSED_PARAMETER")
class ShareClickCallback(
    private val scope: CoroutineScope,
    private val busyState: MutableState<*>,
    private val client: BackendClient,
    private val message: NativeChatMessage,
    private val onSent: Function1<*, *>,
    private val onDismiss: () -> Unit,
    targetState: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val busy = busyState as MutableState<Boolean>
        if (busy.value) return
        busy.value = true
        scope.launch {
            try {
                (onSent as (NativeChatMessage) -> Unit)(message)
                onDismiss()
            } finally {
                busy.value = false
            }
        }
    }
}

@Composable
fun ShareButtonLabel(busyState: MutableState<*>) {
    if (busyState.value == true) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Text(AppStrings.text("mobile_share", "Partager"))
    }
}

/** The search field's setter (kind 5). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun QueryInputSetter(queryState: MutableState<*>, kind: Int): (String) -> Unit = { (queryState as MutableState<String>).value = it }

object ShareSearchSlots {
    val placeholder: @Composable () -> Unit = {
        Text(AppStrings.text("mobile_share_search", "Rechercher une discussion"), color = AppColors.muted)
    }
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Search, contentDescription = null, tint = AppColors.muted) }
}

/**
 * Mode 2's list (kind 2): one row per share target, a NativeGroup going to onChatClick with its id
 * and a NativeConversation to onChatOpen with its contact.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ChatListContent(
    chats: ArrayList<*>,
    onChatClick: Function1<*, *>,
    onChatOpen: Function1<*, *>,
    viewModel: BackendClient,
    kind: Int,
): LazyListScope.() -> Unit = {
    val onGroup = onChatClick as (String) -> Unit
    val onContact = onChatOpen as (String) -> Unit
    items(chats.size) { index ->
        val (label, open) = when (val chat = chats[index]) {
            is NativeGroup -> chat.name to { onGroup(chat.id) }
            is NativeConversation -> chat.contact to { onContact(chat.contact) }
            else -> chat.toString() to {}
        }
        Text(
            label,
            modifier = Modifier.fillMaxWidth().clickable(onClick = open).padding(horizontal = 10.dp, vertical = 12.dp),
            color = AppColors.text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.body,
        )
    }
}
