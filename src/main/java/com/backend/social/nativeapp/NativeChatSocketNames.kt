package com.backend.social.nativeapp

/** The joined room's id (sent as `rid`): NativeChatSocket.sessionId under the name DispatchingLambda gives it. */
internal val NativeChatSocket.roomId: String get() = sessionId
