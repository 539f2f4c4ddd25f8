package com.backend.social.nativeapp

/** A user found by the search (GET /search-users gives usernames only), as the shell's search keeps it. */
typealias PublicUser = GroupMember
