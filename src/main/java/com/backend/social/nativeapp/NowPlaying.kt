/*
 * Immutable value holding a track, its artist, a url and whether art exists.
 */
package com.backend.social.nativeapp

internal data class NativeNowPlaying(
    val track: String,
    val artist: String,
    val url: String,
    val hasArt: Boolean
)
