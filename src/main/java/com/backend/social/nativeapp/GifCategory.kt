package com.backend.social.nativeapp

/** A quick-pick chip of the GIF picker: shown as [emoji], it lists the catalog entries with one of [tags]. */
data class GifCategory(
    val id: String,
    val emoji: String,
    val tags: Set<String>,
)
