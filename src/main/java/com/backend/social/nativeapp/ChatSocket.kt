package com.backend.social.nativeapp

/**
 * The general room's socket as GlobalChatScreen holds it: a [NativeChatSocket] on [fileRef]'s
 * session. Without a client there is no session to join with, so there is no socket.
 */
fun ChatSocket(fileRef: BackendClient?): NativeChatSocket? = fileRef?.let(::NativeChatSocket)
