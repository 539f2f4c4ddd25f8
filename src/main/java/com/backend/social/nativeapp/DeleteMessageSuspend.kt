package com.backend.social.nativeapp

/**
 * Writes the selected message's serverMessageId as lastMessageId on the contact whose url is the
 * message's sender.
 */
internal class DeleteMessageSuspend(
    private val api: BackendClient,
    private val selected: NativeGroupMessage,
) : suspend () -> Unit {

    override suspend fun invoke() {
        api.updateContact(
            selected.sender,
            selected.serverMessageId,
        )
    }
}
