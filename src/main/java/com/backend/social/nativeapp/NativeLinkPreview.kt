/*
 * Plain holder for a link preview's URL, title, description, image and site.
 */
package com.backend.social.nativeapp

data class NativeLinkPreview(
    val url: String,
    val title: String,
    val description: String,
    val image: String,
    val site: String,
)
