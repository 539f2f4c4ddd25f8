/*
 * Forwards one chat message's sender and server message id to updateContact; the invoke extension
 * lets callers run it by calling the instance directly.
 */
package com.backend.social.nativeapp

class ProcessChatMessage(
    private val repository: BackendClient,
    private val message: NativeChatMessage
) {
    suspend fun run() {
        repository.updateContact(message.sender, message.serverMessageId)
    }
}

// ReportMessageCoroutine runs the report as ProcessChatMessage(repository, message)().
suspend operator fun ProcessChatMessage.invoke() = run()
