package com.backend.social.nativeapp

/** Who is typing in a conversation: [TypingState] under the name the typing line gives it. */
typealias TypingTracker = TypingState

/** Who is typing in the general room: [TypingState] as the room's socket effect (NativeGroupEffect) hands it on. */
typealias SessionTracker = TypingState
