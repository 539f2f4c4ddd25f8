/*
 * Holds the fields of one session device, including whether it is the current one.
 */
package com.backend.social.nativeapp

data class NativeSessionDevice(
    val id: String,
    val ip: String,
    val userAgent: String,
    val createdAt: String,
    val lastActive: String,
    val isCurrent: Boolean,
)
