/*
 * Read-only group record, compared by value, holding member counts and latest-message details.
 */
package com.backend.social.nativeapp

data class NativeGroup(
    val id: String,
    val name: String,
    val owner: String,
    val membersCount: Int,
    val maxMembers: Int,
    val lastMessage: String,
    val lastMessageSender: String,
    val lastMessageAt: Long
)
