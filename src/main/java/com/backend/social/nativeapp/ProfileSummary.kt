/*
 * Data holder for a single source string, typed as a MaterialIcon.
 */
package com.backend.social.nativeapp

data class ProfileSummary(
    val source: String,
) : MaterialIcon
