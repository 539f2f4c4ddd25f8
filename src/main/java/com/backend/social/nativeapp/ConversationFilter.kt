package com.backend.social.nativeapp

/**
 * Filter of the search in a conversation (ChatSearchUi.filterMessages): every message, mine, the
 * other side's, voice notes and GIFs, or messages with a link.
 */
enum class ConversationFilter {
    All,
    Mine,
    Theirs,
    Media,
    Links,
}

/** The decompiled Kotlin callers' name for the same filter. */
typealias ChatItem = ConversationFilter
