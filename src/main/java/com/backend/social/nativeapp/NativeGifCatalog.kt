package com.backend.social.nativeapp

import android.content.Context
import org.json.JSONArray

/**
 * The GIFs the picker offers, read once from the app asset `gif-catalog.json` (an array of
 * {id, label, url, previewUrl, tags}). A url starting with "/" names a file on the backend
 * server, so it is resolved against the same `backend.url` setting as BackendClient.
 */
object NativeGifCatalog {
    /** Null until a catalog has loaded; GifMessage looks the `[[gif:<id>]]` ids up here. */
    @Volatile
    var entriesById: Map<String, NativeGifEntry>? = null
        private set

    @Volatile
    private var entries: List<NativeGifEntry>? = null

    /** The account name and the two GIF lists SyncStateCollector copies here once its flag is up. */
    @JvmField
    var searchQuery: String? = null

    @JvmField
    var trendingGifs: List<*>? = null

    @JvmField
    var recentGifs: List<*>? = null

    fun loadCatalog(context: Context): List<NativeGifEntry> {
        entries?.let { return it }
        synchronized(this) {
            entries?.let { return it }
            // A failed read leaves the catalog empty and unloaded, so the next call retries.
            val loaded = runCatching { readCatalog(context) }.getOrNull() ?: return emptyList()
            entriesById = loaded.associateBy { it.id }
            entries = loaded
            return loaded
        }
    }

    private fun readCatalog(context: Context): List<NativeGifEntry> {
        val array = context.applicationContext.assets.open("gif-catalog.json")
            .bufferedReader(Charsets.UTF_8)
            .use { JSONArray(it.readText()) }
        val baseUrl = System.getProperty("backend.url", "https://app.example").trimEnd('/')
        fun resolve(url: String) = if (url.startsWith("/")) baseUrl + url else url
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            val id = item.optString("id").trim().lowercase()
            val url = item.optString("url").trim()
            // Only ids the message markup can carry ([a-z0-9-]{1,48}) and entries with a file.
            if (!Regex("[a-z0-9-]{1,48}").matches(id) || url.isEmpty()) return@mapNotNull null
            val tags = item.optJSONArray("tags")
            NativeGifEntry(
                id = id,
                label = item.optString("label", id),
                url = resolve(url),
                previewUrl = resolve(item.optString("previewUrl").trim().ifEmpty { url }),
                tags = (0 until (tags?.length() ?: 0)).map { tags!!.optString(it).trim().lowercase() }.filter { it.isNotEmpty() }.toSet(),
            )
        }
    }
}
