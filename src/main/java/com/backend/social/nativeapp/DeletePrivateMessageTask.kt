package com.backend.social.nativeapp

private suspend fun deletePrivateMessageTask(api: BackendClient, message: NativePrivateMessage) {
    // The call is keyed by the message sender and its server id.
    api.updateContact(message.sender, message.serverMessageId)
}

// The report of a private message as the block reportPrivateMessage runs.
internal fun DeletePrivateMessageTask(api: BackendClient, message: NativePrivateMessage): suspend () -> Unit =
    { deletePrivateMessageTask(api, message) }
