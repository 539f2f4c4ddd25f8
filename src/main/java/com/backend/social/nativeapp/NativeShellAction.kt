/*
 * Two click actions: one opens search with a preset query and clears any selected user or group
 * preview, the other shares a profile link through the system chooser.
 */
package com.backend.social.nativeapp

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import java.net.URLEncoder

internal class MainShellSearchAction(
    private val showSearch: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val selectedUser: MutableState<PublicUser?>,
    private val selectedGroupPreview: MutableState<NativeGroup?>
) : () -> Unit {

    override fun invoke() {
            showSearch.value = true
            searchQuery.value = "overview"
            selectedUser.value = null
            selectedGroupPreview.value = null
        }

}

/** Shares a public profile link for [contact] through the system share sheet. */
internal class ShareProfileAction(
    private val context: Context,
    private val contact: String,
    private val text: String,
    private val chooserTitle: String
) : () -> Unit {

    override fun invoke() {
        // Encoding keeps the contact one query value: "a b&c" becomes "a+b%26c".
        val encoded = URLEncoder.encode(contact, "UTF-8")
        val link = "https://app.example".trimEnd('/') + "/pvm?contact=" + encoded
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link)
        // A failure to start the chooser, such as ActivityNotFoundException, is dropped without
        // feedback.
        runCatching { context.startActivity(Intent.createChooser(intent, chooserTitle)) }
    }
}
