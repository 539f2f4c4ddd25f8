package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun leaveNativeGroup(
    client: BackendClient,
    group: NativeGroup,
) {
    val id = group.id
    // The network call runs on the IO dispatcher, not the caller's thread.
    withContext(Dispatchers.IO) { client.deleteGroupMessages(id) }
}

/**
 * [leaveNativeGroup] as the coroutine body GroupChatSender hands to MessagesScreen.launchLoad: the
 * group menu's "Supprimer mes messages", which deletes the caller's messages and keeps the group.
 */
class LeaveNativeGroup(
    private val client: BackendClient,
    private val group: NativeGroup,
    @Suppress("unused") private val completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = leaveNativeGroup(client, group)
}
