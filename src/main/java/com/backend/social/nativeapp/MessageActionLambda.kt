/*
 * Builds click handlers as zero-argument lambdas that capture their inputs. One toggles a favorite
 * key in a Compose state and persists the set, one selects a private message while clearing two
 * other states, and one sends a delete request for a public message over the chat socket. Building
 * a lambda runs nothing; the work happens on each invocation.
 */
package com.backend.social.nativeapp

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * The set is copied so the state receives a new Set object, and that same set is then written
 * under "favorites" with apply, which saves in the background.
 */
internal fun toggleFavoriteAction(
    feedback: VibrationHelper,
    item: FavoriteItem,
    prefs: SharedPreferences,
    favorites: MutableState<Set<String>>
): () -> Unit = {
    feedback.onStart()
    val updated = favorites.value.toMutableSet()
    val key = item.key
    // Adds the entry, or removes it when it was already a favorite.
    if (!updated.add(key)) {
        updated.remove(key)
    }
    favorites.value = updated
    prefs.edit().putStringSet("favorites", updated).apply()
}

/**
 * A and B are left open so any two nullable states can be reset. All three writes happen in one
 * call, so the selection and the cleared states change together.
 */
internal fun <A, B> selectPrivateMessageAction(
    message: NativePrivateMessage,
    selected: MutableState<NativePrivateMessage?>,
    clearedState: MutableState<A?>,
    otherClearedState: MutableState<B?>
): () -> Unit = {
    selected.value = message
    clearedState.value = null
    otherClearedState.value = null
}

internal fun deletePublicMessageAction(
    chat: PublicChatConnection,
    message: NativeChatMessage,
    feedback: VibrationHelper,
    onError: (String) -> Any?
): () -> Unit = {
    val serverMessageId = message.serverMessageId.trim()
    // The deletion request goes through the open chat socket only.
    val sent = if (serverMessageId.length != 0 && chat.connected) {
        val socket = chat.socket
        if (socket != null) {
            val payload = JSONObject().put("ty", "delete_public_message").put("smi", serverMessageId).toString()
            socket.g(payload)
        } else {
            false
        }
    } else {
        false
    }
    if (!sent) {
        feedback.onFailure()
        onError("Le message n\u2019a pas pu \u00eatre supprim\u00e9 : connexion indisponible.")
    }
}
