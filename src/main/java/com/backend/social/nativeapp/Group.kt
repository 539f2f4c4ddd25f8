/*
 * A named group whose Labeled title is simply its name.
 */
package com.backend.social.nativeapp

data class Group(
    val id: String,
    val name: String
) : Labeled {
    override fun getTitle(): String = name
}
