/*
 * Describes one selectable GIF: id, label, full and preview URLs, and its tags.
 */
package com.backend.social.nativeapp

data class NativeGifEntry(
    val id: String,
    val label: String,
    val url: String,
    val previewUrl: String,
    val tags: Set<String>,
)
