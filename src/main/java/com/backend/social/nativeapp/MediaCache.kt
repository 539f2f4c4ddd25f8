package com.backend.social.nativeapp

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Link previews and their cover images, kept for the whole process so a link shown again is not
 * fetched again.
 */
object MediaCache {
    /**
     * Preview per link url. A link without a preview (no answer, non-2xx, blank title) is kept
     * as a failure, so it is not asked again either. Readers and writers lock on the map.
     */
    val previews = HashMap<String, Result<NativeLinkPreview>>()

    /** The preview of the page at [url] (GET /api/link-preview), or null when it has none. */
    suspend fun fetchGif(backend: BackendClient, url: String): NativeLinkPreview? {
        synchronized(previews) { previews[url] }?.let { return it.getOrNull() }
        val result = try {
            val preview = withContext(Dispatchers.IO) { LinkPreviewFetcher(backend, url)() }
            if (preview != null) Result.success(preview) else Result.failure(NoSuchElementException(url))
        } catch (cancelled: CancellationException) {
            // A cancelled fetch says nothing about the link, so it is not cached.
            throw cancelled
        } catch (error: Exception) {
            Result.failure(error)
        }
        synchronized(previews) { previews[url] = result }
        return result.getOrNull()
    }

    /**
     * The bytes of a preview's image [url] through the backend (GET /api/link-preview/image),
     * kept in ByteArrayLruCache; null when the image cannot be had.
     */
    suspend fun downloadBytes(backend: BackendClient, url: String): ByteArray? {
        val key = "link-preview:$url"
        synchronized(ByteArrayLruCache.lruEntries) { ByteArrayLruCache.lruEntries[key] as ByteArray? }?.let { return it }
        val bytes = withContext(Dispatchers.IO) { LinkPreviewImageLoader(backend, url).load() } ?: return null
        ByteArrayLruCache.put(key, bytes)
        return bytes
    }
}
