package com.backend.social.nativeapp

/** The message a chat message answers: its sender and the start of its text (cut to 64 and 120 chars by the loaders). */
data class ChatReply(val from: String, val text: String) {
    val author: String get() = from
}
