package com.backend.social.nativeapp

class MessageCallback(
    private val owner: kotlinx.coroutines.channels.ProducerScope<String>,
    private val kind: Int
) : (Any?) -> Any? {

    // Kind 0 forwards a message; any other kind builds the dispose handler.
    override fun invoke(value: Any?): Any? {
        // Kind 0 requires a String value; anything else throws a ClassCastException from the cast.
        return when (kind) {
            0 -> {
                owner.trySend(value as String)
                Unit
            }
            else -> DisposeAction(7, owner)
        }
    }
}
