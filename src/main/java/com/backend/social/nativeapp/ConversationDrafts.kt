package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Drafts kept per conversation key (a shared text saved by IncomingShareHandler). */
object ConversationDrafts {
    val drafts: MutableMap<String, String>
        get() = IncomingShareHandler.conversationDrafts
}

/** Takes the draft stored under [key] (keys are lowercased) as the composer's text, or empty text. */
fun loadDraft(key: String): MutableState<String> =
    mutableStateOf(ConversationDrafts.drafts.remove(key.lowercase()) ?: "")
