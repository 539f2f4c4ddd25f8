package com.backend.social.nativeapp

import okhttp3.WebSocket

/** DispatchingLambda kind 5: the group's typing flag (NativeGroupClient.sendTyping). */
internal fun sendTypingState(client: NativeGroupClient, isTyping: Boolean) = client.sendTyping(isTyping)

/** The socket's send under its shortened name (DispatchingLambda). */
internal fun WebSocket.g(text: String): Boolean = send(text)
