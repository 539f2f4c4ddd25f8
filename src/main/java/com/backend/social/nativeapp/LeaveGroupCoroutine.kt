package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Leaves [group] on the IO dispatcher, optionally deleting the user's own messages. */
internal suspend fun leaveGroup(repository: BackendClient, group: NativeGroup, deleteMyMessages: Boolean) {
        val id = group.id
        // The network request runs off the calling thread.
        withContext(Dispatchers.IO) {
            leaveGroupRequest(deleteMyMessages, repository, id)
        }
    }

/** [leaveGroup] as the coroutine body GroupDialogLambda hands to MessagesScreen.launchLoad. */
class GroupToggleSuspend(
    private val repository: BackendClient,
    private val group: NativeGroup,
    private val deleteMyMessages: Boolean,
    @Suppress("unused") private val completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = leaveGroup(repository, group, deleteMyMessages)
}
