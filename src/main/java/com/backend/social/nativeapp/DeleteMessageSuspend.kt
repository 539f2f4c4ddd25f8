package com.backend.social.nativeapp

/**
 * Sends the selected message's sender and serverMessageId through updateContact, the pair the
 * report flows pass it.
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
