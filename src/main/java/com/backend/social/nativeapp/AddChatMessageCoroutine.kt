package com.backend.social.nativeapp

fun addChatMessage(senderCache: TypingState, message: NativeChatMessage, messages: MutableList<NativeChatMessage>?) {
    // Typing is cleared before the duplicate check, so it is cleared even for duplicates.
    senderCache.clearTyping(message.sender)
    if (messages == null || messages.isNotEmpty()) {
        // Messages are de-duplicated by serverMessageId.
        if ((messages?.any { it.serverMessageId == message.serverMessageId }) == true) return
    }
    messages!!.add(message)
}
