package com.backend.social.nativeapp

class MessageCallback(
    private val owner: n4.g_2,
    private val kind: Int
) : (Any?) -> Any? {

    // Kind 0 forwards a message; any other kind builds the dispose handler.
    override fun invoke(value: Any?): Any? {
        // Kind 0 requires a String value; anything else throws a ClassCastException from the cast.
        return when (kind) {
            0 -> {
                owner.n(value as String)
                Unit
            }
            else -> DisposeAction(7, owner)
        }
    }
}
