/*
 * Returns null for every row; reading items[index] first still range-checks the index.
 */
package com.backend.social.nativeapp

private class NativeGroupItemContentType(private val items: List<NativeGroupMessage>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
