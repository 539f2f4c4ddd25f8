/*
 * Waits 250 ms, then clears results if the trimmed query is under two chars. Otherwise it stores
 * the fetched results, and a failure leaves the old ones in place.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import app.auth.runCatchingSuspend
import kotlinx.coroutines.delay

suspend fun searchSuggestions(client: BackendClient, query: MutableState<String>, results: MutableState<List<SearchUserResult>>) { delay(250); if (query.value.trim().length < 2) { results.value = emptyList(); return }; runCatchingSuspend { searchResults(client, query) }.onSuccess { results.value = it } }
