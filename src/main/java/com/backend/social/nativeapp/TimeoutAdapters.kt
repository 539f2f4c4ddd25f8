package com.backend.social.nativeapp

/** The moderator timeout of [message]'s sender as the block TimeoutApplier runs (blockGroupSender). */
internal fun BlockSenderJob(client: BackendClient, message: NativeChatMessage, minutes: Int): suspend () -> Unit =
    { blockGroupSender(client, message, minutes) }
