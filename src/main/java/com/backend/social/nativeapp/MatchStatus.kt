package com.backend.social.nativeapp

/**
 * Random-chat search state: matched with a contact, still waiting (with the number of people
 * waiting), or no match possible.
 */
sealed interface MatchStatus {
    data class Matched(val contact: String) : MatchStatus

    data class Waiting(val waiting: Int) : MatchStatus

    data object Unavailable : MatchStatus
}
