package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [fetchEphemeralTtl] for [groupId] on the IO dispatcher. */
internal suspend fun fetchGroup(repository: BackendClient, groupId: String) =
        withContext(Dispatchers.IO) {
            // The value from fetchEphemeralTtl is returned unchanged.
            fetchEphemeralTtl(repository, groupId)
        }
