/*
 * Reads the sender or timestamp from a private or chat message, as chosen by kind; the companion
 * holds one shared selector per field.
 */
package com.backend.social.nativeapp

class MessageFieldSelector(private val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 cast to NativePrivateMessage, and 2 or any other value to NativeChatMessage,
     * so a mismatched item throws ClassCastException.
     */
    override fun invoke(any: Any?): Any? =
        when (kind) {
            0 -> (any as NativePrivateMessage).sender
            1 -> (any as NativePrivateMessage).timestamp
            2 -> (any as NativeChatMessage).sender
            else -> (any as NativeChatMessage).timestamp
        }

    companion object {
        @JvmField
        val CHAT_SENDER_SELECTOR = MessageFieldSelector(2)
        @JvmField
        val CHAT_TIMESTAMP_SELECTOR = MessageFieldSelector(3)
        @JvmField
        val PRIVATE_SENDER_SELECTOR = MessageFieldSelector(0)
        @JvmField
        val PRIVATE_TIMESTAMP_SELECTOR = MessageFieldSelector(1)
    }
}
