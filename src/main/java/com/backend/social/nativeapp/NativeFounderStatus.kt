/*
 * Holds founder-program counts and an invite URL as immutable values with data-class equality.
 */
package com.backend.social.nativeapp

data class NativeFounderStatus(
        val founderNumber: Int,
        val referrals: Int,
        val referralsNeeded: Int,
        val spotsLeft: Int,
        val inviteUrl: String,
)
