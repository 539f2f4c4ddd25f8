package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState

/** A user found by the search (a GroupMember: its username). */
typealias SearchUserResult = GroupMember

/** Searches users for the current text of [query] (UserSearchCoroutine). */
suspend fun searchResults(client: BackendClient, query: MutableState<String>): List<SearchUserResult> =
    UserSearchCoroutine(client, query.value)()
