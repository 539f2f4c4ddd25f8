/*
 * Carries a matched contact string as a MatchStatus, printed as Matched(contact=...).
 */
package com.backend.social.nativeapp

data class MatchedContact(val contact: String) : MatchStatus {
    override fun toString(): String = "Matched(contact=$contact)"
}
