/*
 * Turns group listener events into a single result: true on connect, false on error. The error
 * message is dropped.
 */
package com.backend.social.nativeapp

class NativeGroupListenerAdapter(
    private val callback: (Boolean) -> Unit,
) : NativeGroupListener {
    override fun onConnected() = callback.invoke(true)
    override fun onError(message: String) = callback.invoke(false)
}
