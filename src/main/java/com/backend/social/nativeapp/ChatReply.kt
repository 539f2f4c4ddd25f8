package com.backend.social.nativeapp

/** The message a chat message answers: its sender and the start of its text (120 chars). */
data class ChatReply(val from: String, val text: String) {
    val author: String get() = from
}
