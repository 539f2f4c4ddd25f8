package com.backend.social.nativeapp

// Content type lookup for lazy list items: reads the item at the index and reports no content type.
class ItemAccessor(
    private val kind: Int,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Every kind behaves the same: an out-of-range index still throws, and the result is always
     * null.
     */
    override operator fun invoke(index: Int): Any? = when (kind) {
        0 -> {
            items[index]
            null
        }
        1 -> {
            items[index]
            null
        }
        2 -> {
            items[index]
            null
        }
        3 -> {
            items[index]
            null
        }
        4 -> {
            items[index]
            null
        }
        else -> {
            items[index]
            null
        }
    }
}
