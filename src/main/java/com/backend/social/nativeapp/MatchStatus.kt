package com.backend.social.nativeapp

/**
 * Random-chat search state: matched with a contact (MatchedContact), still waiting (with the
 * number of people waiting), or no match possible.
 */
sealed interface MatchStatus {
    /** The first commit's MatchedContact, under the name the parser gives it. */
    typealias Matched = MatchedContact

    data class Waiting(val waiting: Int) : MatchStatus

    /** No match is possible: NoMatchStatus, under the name the parser gives it. */
    typealias Unavailable = NoMatchStatus
}
