/*
 * Runs the user search for the current memberSearch text on the IO dispatcher.
 */
package com.backend.social.nativeapp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun searchMembers(
    api: NativeApi,
    memberSearch: androidx.compose.runtime.MutableState<String>
) = withContext(Dispatchers.IO) { UserSearchCoroutine(api, memberSearch.value)() }
