package com.backend.social.nativeapp

/** NativeGroupContent's names for the shell's client and its signed-in account. */
typealias GroupsViewModel = BackendClient
typealias GroupsUiState = NativeAccount

/**
 * Usernames met through random chat, lower-cased (SeenMessageIds.ids, which SessionConnector fills
 * on each match): a private conversation with one of them offers the "next random match" action.
 */
object KnownNames {
    @Suppress("UNCHECKED_CAST")
    val names: Set<Any?> get() = SeenMessageIds.ids as Set<Any?>
}
