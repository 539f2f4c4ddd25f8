/*
 * Wraps a username as a labeled contact whose title is that username.
 */
package com.backend.social.nativeapp

data class Contact(
    val username: String,
) : Labeled {
    override fun getTitle(): String = username
}
