package com.backend.social.nativeapp

/** The joined room's id (sent as `rid`): NativeChatSocket.sessionId under the name DispatchingLambda gives it. */
internal val NativeChatSocket.roomId: String get() = sessionId

/** The room's socket as ChatActionLambda (mode 1) sends on it. */
typealias WebSocketSender = NativeChatSocket

/** The room's socket as deletePublicMessageAction sends on it. */
typealias PublicChatConnection = NativeChatSocket

/** The room is joined and takes frames ([NativeChatSocket.ready]). */
internal val NativeChatSocket.isConnected: Boolean get() = ready

internal val NativeChatSocket.connected: Boolean get() = ready

/** The open WebSocket, null before the first connect or after close. */
internal val NativeChatSocket.webSocket: okhttp3.WebSocket? get() = socket

/** The session the socket joins with, as StatusRefreshCoroutine refreshes it. */
internal val NativeChatSocket.repository: NativeApi get() = api
