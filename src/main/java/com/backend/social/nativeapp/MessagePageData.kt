package com.backend.social.nativeapp

/**
 * A random-chat search answer: the match state and the coins left, when the server sends them.
 */
data class MessagePageData(
    val status: MatchStatus,
    val units: Int?,
)
