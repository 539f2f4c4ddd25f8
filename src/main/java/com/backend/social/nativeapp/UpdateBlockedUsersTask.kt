package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Toggles a user's blocked state, persisting the change to the backend off the main thread and
 *  applying it to the local list. */
private suspend fun updateBlockedUsersTask(api: BackendClient, username: String, block: Boolean, blockedUsers: MutableState<List<String>>) {
    // The local list is updated only after the request returns; if it throws, the list stays
    // unchanged.
    withContext(Dispatchers.IO) {
        // A true [block] marks a currently blocked user, who is unblocked; otherwise the user is blocked.
        blockUserRequest(!block, api, username)
    }
    // Unblocking matches names case-insensitively; blocking appends even if the name is already
    // present.
    blockedUsers.value = if (block) blockedUsers.value.filterNot {
        it.equals(
            username,
            ignoreCase = true
        )
    } else blockedUsers.value.plus(
        username
    )
}

/** Settings › Privacy's blocked list: unblocks [username] and drops it from [blockedUsers]. */
internal suspend fun unblockUser(api: BackendClient, username: String, blockedUsers: MutableState<List<String>>) =
    updateBlockedUsersTask(api, username, true, blockedUsers)
