package com.backend.social.nativeapp

/** True when [message] is the group message the server knows as [serverMessageId]. */
fun matchesServerMessageId(message: NativeGroupMessage, serverMessageId: String): Boolean =
    message.serverMessageId == serverMessageId
