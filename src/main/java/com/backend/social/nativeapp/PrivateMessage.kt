package com.backend.social.nativeapp

/** SocketReconnector's name for a private-conversation message. */
typealias PrivateMessage = NativePrivateMessage
