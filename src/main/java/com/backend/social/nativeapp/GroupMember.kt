package com.backend.social.nativeapp

/**
 * A user search result offered when creating a group (GET /search-users). Only the username is
 * read, so it is also the shown name and the key (and what the profile opens with).
 */
data class GroupMember(val username: String) {
    val name: String get() = username
    val id: String get() = username
}
