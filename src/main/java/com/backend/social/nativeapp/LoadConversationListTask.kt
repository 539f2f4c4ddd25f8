package com.backend.social.nativeapp

/** The private conversations (GET /get-conversations), as the block loadConversations runs last. */
internal fun LoadConversationListTask(api: BackendClient, continuation: Any?): suspend () -> List<NativeConversation> =
    { ConversationListLoader(api).load() }
