package com.backend.social.nativeapp

/**
 * The general room's socket as [ChatSocketListener2] names it: its ready flag, retry state,
 * reconnect and message parsers are [NativeChatSocket]'s.
 */
typealias PublicTypingState = NativeChatSocket
