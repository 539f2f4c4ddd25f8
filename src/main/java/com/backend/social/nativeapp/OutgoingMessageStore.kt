package com.backend.social.nativeapp

/**
 * Each message the socket took from this user: the room's send (ChatActionLambda mode 1,
 * [isPublic] true) and a private send (ChatActionTask, [recordSentMessage], false), with the
 * sender's own [username]. A text that names its own sender ("@name") plays the self-mention
 * effect over the shell (MessageEffects, which ExpressivePolishOverlay plays out).
 */
object OutgoingMessageStore {
    fun record(text: String, username: String, @Suppress("UNUSED_PARAMETER") isPublic: Boolean) {
        val name = username.trim()
        if (name.isEmpty() || !text.contains("@$name", ignoreCase = true)) return
        MessageEffects.activeEffect.value = MessageEffect.SelfMention
        MessageEffects.effectToken.intValue = MessageEffects.effectToken.intValue + 1
    }
}

/** [OutgoingMessageStore.record] as ChatActionTask calls it after a private send. */
internal fun recordSentMessage(text: String, username: String, isPublic: Boolean) =
    OutgoingMessageStore.record(text, username, isPublic)
