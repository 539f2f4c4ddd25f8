/*
 * Reads the current query and runs UserSearchCoroutine on Dispatchers.IO, returning its result
 * unchanged.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsCoroutine(
    private val repository: BackendClient,
    private val queryState: MutableState<String>
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Read before switching dispatcher, so edits made during the search do not change the
        // query already in flight.
        val q = queryState.value
        return withContext(
            context = Dispatchers.IO,
            block = { UserSearchCoroutine(repository, q)() }
        )
    }
}
