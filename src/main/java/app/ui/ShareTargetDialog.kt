package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.backend.social.nativeapp.AppStrings
import com.backend.social.nativeapp.BackendClient
import com.backend.social.nativeapp.NativeConversation
import com.backend.social.nativeapp.NativeGroup
import com.backend.social.nativeapp.ShareScreenContent

/**
 * "Partager dans…": picks the chat that text shared into the app goes to. The body is
 * ShareScreenContent mode 2 (the text, a search field, the chats). The caller's private
 * conversations and groups are loaded once; until then the skeleton rows show (a list that fails to
 * load counts as empty). A pick calls
 * onGroup / onContact and then onDismiss.
 */
@Composable
fun ShareTargetDialog(
    client: BackendClient,
    sharedText: String,
    onDismiss: () -> Unit,
    onGroup: (String) -> Unit,
    onContact: (String) -> Unit,
) {
    val queryState = remember { mutableStateOf("") }
    val chatsState = remember { mutableStateOf<List<Any>?>(null) }
    LaunchedEffect(client) {
        chatsState.value = runCatching { client.fetchConversations() }.getOrDefault(emptyList()) +
            runCatching { client.fetchVoiceList() }.getOrDefault(emptyList())
    }
    val query = queryState.value.trim()
    val chats = ArrayList(chatsState.value.orEmpty().filter {
        query.isEmpty() || (if (it is NativeGroup) it.name else (it as NativeConversation).contact).contains(query, ignoreCase = true)
    })
    val onGroupPicked: (String) -> Unit = { onGroup(it); onDismiss() }
    val onContactPicked: (String) -> Unit = { onContact(it); onDismiss() }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(AppStrings.text("Annuler")) } },
        title = { Text(AppStrings.text("mobile_share_title", "Partager dans…")) },
        text = { ShareScreenContent(sharedText, chats, onGroupPicked, onContactPicked, client, queryState, chatsState)() },
    )
}
