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
