package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the group import for the group's id and the given list on the IO dispatcher. */
internal class GroupLoader(private val model: BackendClient, private val key1: NativeGroup, private val conversations: List<String>) {
    internal suspend fun run() {
        val groupId = key1.id
        // The group id is read before the import moves to the IO dispatcher, so the calling thread
        // isn't blocked.
        withContext(Dispatchers.IO) {
            OAuthHandler.importGroupSession(model, groupId, conversations)
        }
    }
}
