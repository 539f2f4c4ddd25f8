/*
 * Runs ConversationRemovalTask on the IO dispatcher, then drops every conversation whose contact
 * equals contactKey ignoring case. If the task throws, the list stays unchanged.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RemoveConversationContact(
    client: BackendClient,
    contactKey: String,
    conversations: MutableState<List<NativeConversation>>
) {
    withContext(Dispatchers.IO, ConversationRemovalTask(client, contactKey, null))
    conversations.value = conversations.value.filterNot { it.contact.equals(contactKey, ignoreCase = true) }
}
