/*
 * Fetches a link's preview metadata into metadataState, then downloads its cover image bytes into
 * imageState.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

private suspend fun loadCoverImage(
    repository: BackendClient,
    url: String,
    metadataState: MutableState<NativeLinkPreview?>,
    imageState: MutableState<ByteArray?>
) {
    metadataState.value = MediaCache.fetchGif(backend = repository, url = url)
    // Reads the state just set, so a null preview or a blank or absent image URL skips the
    // download and leaves imageState unchanged.
    metadataState.value?.image?.takeIf { it.isNotBlank() }?.let { imageUrl ->
        imageState.value = MediaCache.downloadBytes(backend = repository, url = imageUrl)
    }
}

/** The preview card's name for [loadCoverImage]: the preview of [url], then its cover image. */
internal suspend fun loadLinkPreview(
    repository: BackendClient,
    url: String,
    metadataState: MutableState<NativeLinkPreview?>,
    imageState: MutableState<ByteArray?>
) = loadCoverImage(repository, url, metadataState, imageState)
