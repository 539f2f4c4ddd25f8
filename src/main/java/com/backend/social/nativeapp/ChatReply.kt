package com.backend.social.nativeapp

/** The message a chat message answers: its sender and its text (cut to 64 and 120 chars by the loader). */
data class ChatReply(val from: String, val text: String)
