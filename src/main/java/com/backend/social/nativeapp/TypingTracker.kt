package com.backend.social.nativeapp

/** Who is typing in a conversation: [TypingState] under the name the typing line gives it. */
typealias TypingTracker = TypingState
