/*
 * Immutable id, label and action triple usable wherever a MaterialIcon is expected.
 */
package com.backend.social.nativeapp

data class ActionItem(
    val id: String,
    val label: String,
    val action: String
) : MaterialIcon
