/*
 * Key function that returns null for any value it is given.
 */
package com.backend.social.nativeapp

object NullItemKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
