/*
 * List key lambda that passes the index and its message to key.
 */
package com.backend.social.nativeapp

private class NativeGroupItemKey(
    private val key: (Int, NativeGroupMessage) -> Any,
    private val items: List<NativeGroupMessage>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
