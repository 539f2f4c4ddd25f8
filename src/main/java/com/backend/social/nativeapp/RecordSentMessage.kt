package com.backend.social.nativeapp

/**
 * The messages this app sent, newest last (at most 50): ChatActionTask records each private
 * message once the socket took it (`recordSentMessage(text, sender, false)`); [isPublic] tells a
 * room message from a private one. The room's OutgoingMessageStore.record is the same call.
 */
internal object SentMessages {
    val entries = ArrayDeque<Triple<String, String, Boolean>>()
}

internal fun recordSentMessage(text: String, sender: String, isPublic: Boolean) {
    synchronized(SentMessages.entries) {
        SentMessages.entries.addLast(Triple(text, sender, isPublic))
        while (SentMessages.entries.size > 50) SentMessages.entries.removeFirst()
    }
}
